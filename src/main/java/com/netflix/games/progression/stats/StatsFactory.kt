/*
 * Wires the stats stack together, building a StatsEventLogger from the metrics provider and
 * passing it with the context and platform into StatsRecorderImpl. That recorder is then wrapped
 * in the StatsClient it returns.
 */
package com.netflix.games.progression.stats

import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.session.SessionProvider as MetricsProvider
import com.netflix.games.progression.stats.logging.StatsEventLogger
import com.netflix.games.progression.stats.StatsManager as StatsRecorderImpl

internal object StatsFactory {
  @JvmStatic
  fun create(metrics: MetricsProvider, context: android.content.Context, platform: NetflixPlatform) : StatsClient {
    val logger = StatsEventLogger(metrics)
    return StatsClient(StatsRecorderImpl(logger, context, platform))
  }
}
