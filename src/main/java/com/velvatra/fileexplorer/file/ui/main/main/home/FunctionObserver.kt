package com.velvatra.fileexplorer.file.ui.main.main.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to a function and is equal to any adapter of the same function. */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Lets equality compare the wrapped functions rather than the observer instances.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    /**
     * True only for another FunctionAdapter observer wrapping an equal function; equal callback
     * objects count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
    (other as? Observer<*>)?.let { other is FunctionAdapter && function == other.functionDelegate }
    ?: false

    override fun hashCode(): Int = function.hashCode()
}
