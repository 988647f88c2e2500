/*
 * Acts as the coroutine exception handler in any context it is added to: each uncaught exception
 * is only logged at debug level through Timber, and nothing else is done with it.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class MainViewModelExceptionHandler(model: MainViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
