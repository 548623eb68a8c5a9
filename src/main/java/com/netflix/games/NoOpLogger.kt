/*
 * Logger that drops lazy-message and field calls without evaluating their lambdas. Its debug, info
 * and warn methods defer to the Logger interface's default bodies.
 */
package com.netflix.games

import com.netflix.games.logging.Logger

internal class NoOpLogger : Logger {

  companion object {}

  override fun logFields(tag: String, fieldsInfo: () -> String) {
  }

  override fun debug(tag: String, msg: String) {
    super.debug(tag, msg)
  }

  override fun info(tag: String, message: String) {
    super.info(tag, message)
  }

  override fun warn(tag: String, message: String) {
    super.warn(tag, message)
  }

  override fun debugLazy(tag: String, message: () -> String) {
  }

  override fun infoLazy(tag: String, message: () -> String) {
  }

  override fun warnLazy(tag: String, message: () -> String) {
  }

}
