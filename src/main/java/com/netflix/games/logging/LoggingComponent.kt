/*
 * Writes error messages to its settings logger under its tag.
 */
package com.netflix.games.logging

interface LoggingComponent {
  val settings: LogSettings

  val tag: String

  fun logError(message: String): Unit = settings.error(tag, message)
}
