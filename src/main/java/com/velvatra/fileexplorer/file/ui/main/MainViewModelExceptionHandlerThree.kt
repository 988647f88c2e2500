/*
 * Sits in a coroutine context under the CoroutineExceptionHandler key, so uncaught failures from
 * coroutines started with it are written to the Timber debug log and go no further.
 */
package com.velvatra.fileexplorer.file.ui.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class MainViewModelExceptionHandlerThree(model: MainViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
