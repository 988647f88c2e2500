/*
 * Logs uncaught exceptions from the coroutines launched with it, writing them to the debug log.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ExceptionLogger(
    fragment: ExtractFragment
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
