/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each emitted value to it.
 * Equality and hashing follow the wrapped function, so two adapters around the same function count
 * as the same observer.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun equals(other: kotlin.Any?): Boolean {
        // Equal only to another function-adapting Observer whose delegate equals this function;
        // hashCode below hashes that same function to keep the contract.
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == (other as? kotlin.jvm.internal.FunctionAdapter)?.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
