/*
 * Catches uncaught exceptions from the system-storage coroutine and only writes them to the Timber
 * debug log, leaving no other effect.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class SystemStorageExceptionHandler(key: CoroutineExceptionHandler.Key, model: MainViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
