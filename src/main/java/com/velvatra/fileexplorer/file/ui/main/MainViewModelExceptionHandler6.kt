/*
 * Context element keyed by its argument that catches a coroutine's uncaught exceptions and logs
 * them through Timber at debug level.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class MainViewModelExceptionHandler6(
    key: CoroutineExceptionHandler.Key, 
    model: MainViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The exception is logged and then dropped, so it is not rethrown from here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) { 
        Timber.d(exception)
    }
}
