/*
 * Coroutine exception handler that reports every uncaught coroutine failure as a log message under
 * MenuSettingsViewModel's log tag and does not rethrow it.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Callers pass CoroutineExceptionHandler.Key so the handler sits under the key that coroutines
 * look up.
 */
class MenuSettingsExceptionHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Log.CompositeMetrics(
        MenuSettingsViewModel.logTag,
        "CoroutineExceptionHandler caught exception $exception",
      )
    }
  }
