/*
 * Coroutine exception handler for file-count work that logs any uncaught exception at debug level
 * with Timber and does nothing more with it.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class SumFileExceptionHandler(key: CoroutineExceptionHandler.Key, model: MainViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
