package com.netflix.games.logging

import com.netflix.games.NetflixResult
import com.netflix.games.Outcome

/**
 * A component that logs its calls, and the failures of what they return, under [logTag].
 */
interface Logging {
  val logger: Logger

  val logTag: String

  fun log(message: String): Unit = logger.log(logTag, message)

  fun <T> logFailure(result: NetflixResult<T>): NetflixResult<T> = result.apply {
    error?.let { logger.warn(logTag, "failed: $it") }
  }

  fun logOutcome(outcome: Outcome<*, *>) {
    when (outcome) {
      is Outcome.Success -> log("succeeded: ${outcome.value}")
      is Outcome.Failure -> logger.warn(logTag, "failed: ${outcome.error}")
    }
  }
}
