package com.netflix.games.logging

import com.netflix.games.NetflixResult
import com.netflix.games.Outcome

/**
 * A component that logs its calls under its tag. It names its logger in any one of the ways below;
 * the others follow from it, and the default is the SDK log.
 */
interface Loggable {
  val tag: String
    get() = logTag()

  fun logTag(): String = javaClass.simpleName

  val settings: LogConfig
    get() = Logger

  fun logSettings(): LogSettings = settings

  fun sink(): LogSink = logSettings()

  fun logger(): Logger = sink()

  fun log(message: String): Unit = logger().log(tag, message)

  fun String.logCall(): Unit = log(this)

  fun logResult(result: Outcome<*, *>) {
    when (result) {
      is Outcome.Success -> log("succeeded: ${result.value}")
      is Outcome.Failure -> logger().warn(tag, "failed: ${result.error}")
    }
  }

  fun <T> NetflixResult<T>.logErrors(): NetflixResult<T> = apply { error?.let { logger().warn(tag, "failed: $it") } }
}
