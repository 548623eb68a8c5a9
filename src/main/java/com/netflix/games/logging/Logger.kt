package com.netflix.games.logging

import com.netflix.mediaclient.Log

/**
 * Where the SDK's components write their log; by default the SDK log. [Logger.Companion] is that
 * default logger.
 */
interface Logger {
  fun log(tag: String, msg: String): Unit = debug(tag, msg)

  fun logFields(tag: String, fieldsInfo: () -> String): Unit = debugLazy(tag, fieldsInfo)

  fun debug(tag: String, msg: String) {
    Log.d(tag, msg)
  }

  fun info(tag: String, message: String) {
    Log.i(tag, message)
  }

  fun warn(tag: String, message: String) {
    Log.w(tag, message)
  }

  fun error(tag: String, message: String) {
    Log.e(tag, message)
  }

  fun debugLazy(tag: String, message: () -> String): Unit = debug(tag, message())

  fun infoLazy(tag: String, message: () -> String): Unit = info(tag, message())

  fun warnLazy(tag: String, message: () -> String): Unit = warn(tag, message())

  companion object : Logger
}

/** The logger a component writes to, under the names its callers use. */
typealias LogSink = Logger
typealias LogSettings = Logger
typealias LogConfig = Logger
