/*
 * Turns error descriptions into ErrorOccurred events and sends them through the injected ClLogger.
 * The public methods differ only in where the code, name and terminal flag come from. All of them
 * end in logError, which adds the current game play session id and SDK type from
 * NetflixPlatformProvider.
 */
package com.netflix.games.cl

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

class ErrorReporter(private val logger: ClLogger) {
  private fun logError(
    errorType: ErrorType,
    errorMessage: String,
    errorCode: String,
    errorName: String,
    isTerminal: Boolean,
  ) = logger.logEvent(
    ErrorOccurred(
      null,
      errorType,
      null,
      ErrorDetails(errorName, errorCode, isTerminal, null, arrayOf(errorMessage)),
      NetflixPlatformProvider.gamePlaySessionId,
      NetflixPlatformProvider.gameSdkType,
      null,
    )
  )

  /**
   * The code is the status code's numeric value as text, and the name is its enum constant name.
   */
  fun report(errorType: ErrorType, errorMessage: String, status: Status, isTerminal: Boolean) =
    logError(
      errorType,
      errorMessage,
      status.getStatusCode().getValue().toString(),
      status.getStatusCode().name,
      isTerminal,
    )

  /**
   * A missing status message is sent as an empty string, and the error is marked terminal.
   */
  fun reportStatus(errorType: ErrorType, status: Status) =
    report(errorType, status.getMessage() ?: "", status, true)

  /**
   * The error code is also used as the error name.
   */
  fun reportError(
    errorType: ErrorType,
    errorMessage: String,
    errorCode: String,
  ) = logError(errorType, errorMessage, errorCode, errorCode, true)
}
