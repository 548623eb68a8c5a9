/*
 * Provides one shared CoroutineExceptionHandler that only logs uncaught coroutine exceptions,
 * under the menu settings view model's log tag. putMetric returns the same handler every time. The
 * exception is logged but not rethrown.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object SystemMetricsLoggerDelegate {

    /**
     * Registered under CoroutineExceptionHandler.Key so that a coroutine context lookup finds it
     * as the exception handler.
     */
    private class LoggingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.CompositeMetrics(MenuSettingsViewModel.Companion.logTag, "CoroutineExceptionHandler caught exception $exception")
        }
    }

    private val exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    @JvmStatic
    fun putMetric(): CoroutineExceptionHandler = exceptionHandler
}
