/*
 * Logs any uncaught exception from a coroutine carrying this context element through Timber at
 * debug level.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key passed in decides which context slot this element fills.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key, model: MainViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
