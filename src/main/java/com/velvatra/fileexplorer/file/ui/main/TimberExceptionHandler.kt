/*
 * Coroutine exception handler that logs each uncaught coroutine exception through Timber at debug
 * level, with no other action.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Registered under the key passed in; with CoroutineExceptionHandler.Key, coroutine builders use
 * it for uncaught failures.
 */
class TimberExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    model: MainViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
