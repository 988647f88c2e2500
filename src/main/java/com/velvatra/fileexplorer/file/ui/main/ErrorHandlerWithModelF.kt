/*
 * Logs a coroutine's uncaught exception at Timber's debug level; the context finds this handler
 * under whichever key the constructor is given.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ErrorHandlerWithModelF(key: CoroutineExceptionHandler.Key, model: MainViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Timber.d(exception)
}
