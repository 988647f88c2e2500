/*
 * Equality and hash are delegated to the wrapped function, so two adapters count as the same
 * observer only when they wrap equal functions. The callbacks in this package do not override
 * equals, so each fresh instance is distinct.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function so it can be registered as a LiveData observer.
internal class FunctionObserverAdapter<T>(private val function: Function1<T, Unit>) :
    Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return this.function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
