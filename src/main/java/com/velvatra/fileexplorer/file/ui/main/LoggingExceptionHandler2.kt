/*
 * Coroutine exception handler that logs any uncaught exception it receives at debug level through
 * Timber.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The given key becomes this element's context key, so passing CoroutineExceptionHandler.Key lets
 * coroutines find it as their handler.
 */
class LoggingExceptionHandler2(
    key: CoroutineExceptionHandler.Key,
    viewModel: MainViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
