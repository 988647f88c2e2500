/*
 * Handles uncaught exceptions from the total-storage coroutine by logging them to Timber at debug
 * level, with no recovery or rethrow.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class TotalStorageExceptionHandler(key: CoroutineExceptionHandler.Key, model: MainViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
