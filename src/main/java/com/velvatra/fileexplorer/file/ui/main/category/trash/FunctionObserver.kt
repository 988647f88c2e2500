/*
 * Adapts a one-argument function into a LiveData Observer that passes every emitted value to it;
 * equality and hashing follow the wrapped function, so wrappers of one function object compare
 * equal.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function(o)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
