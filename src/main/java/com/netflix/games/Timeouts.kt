package com.netflix.games

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds the SDK's default timeout of ten seconds as one shared Duration, exposed statically to
 * Java callers.
 */
internal object Timeouts {
  private val defaultTimeout: Duration = 10.toDuration(DurationUnit.SECONDS)

  @JvmStatic
  fun getDefaultTimeout(): Duration {
      return defaultTimeout
  }

}
