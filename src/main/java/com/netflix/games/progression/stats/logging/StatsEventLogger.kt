/*
 * Turns stat lifecycle moments (submit start and finish, fetch start and finish, errors and a
 * database summary) into analytics events sent through Logger. Every event carries the current
 * session, which is null when no metrics provider was given, plus the SDK type from
 * NetflixPlatformProvider.
 */
package com.netflix.games.progression.stats.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.mobile.StatEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeStatDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.model.game.mobile.StatDbRecord
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.StatsHelpers
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.session.SessionProvider as MetricsProvider

internal class StatsEventLogger(
    private val metricsProvider: MetricsProvider?
) : StatsLogger {

  override fun logError(errorCode: Int, e: Throwable, requestId: String?) {
    // The numeric code is sent both as text and as its readable string from ErrorCodes, alongside
    // the full stack trace of the throwable.
    val error = ErrorOccurred(
        null, ErrorType.statsApi, requestId, ErrorDetails(
        ErrorCodes.getErrorString(errorCode),
        errorCode.toString(),
        null, Log.getStackTraceString(e), null),
        metricsProvider?.currentSession(), NetflixPlatformProvider.gameSdkType, null
    )
    Logger.logEvent(error)
  }

  override fun logSubmit(stat: Stat, isImmediately: Boolean) {
    // The flag chooses between the immediate-submit and queued-submit service tags, and
    // logCompleted uses the same choice so both events of one submission line up.
    val submit = if (isImmediately) StatsService.submitStatNow
    else StatsService.submitStat
    val submitted =  StatEventStarted(
        StatsHelpers.toStatItem(stat), submit, stat.name,
        metricsProvider?.currentSession(), NetflixPlatformProvider.gameSdkType, null
    )
    Logger.logEvent(submitted)
  }

  override fun logFetch(name: String, value: Int, errorCode: String, message: String?) {
    // Only the stat name is known at fetch time. The value is sent as text and also looked up in
    // ErrorCodes, while errorCode is passed through as given.
    Logger.logEvent(
        StatEventCompleted(
            StatItem(name, null, ""),
            StatsService.fetchAggregatedStat,
            message, null, 0L, value.toString(),
            errorCode, ErrorCodes.getErrorString(value),
            null, metricsProvider?.currentSession(), NetflixPlatformProvider.gameSdkType, null))
  }

  override fun logBatch(stats: List<Stat>) {
    Logger.logEvent(
        SummarizeStatDB(stats.let {
          val batch = mutableListOf<StatDbRecord>()
          // at most 50 stats are summarized
          it.take(
              50.coerceAtMost(it.size))
              .forEach { s -> batch.add(
                  StatDbRecord(s.lastUpdated.toString(),
                      StatItem(s.unit, s.name, s.total.toString()),
                      s.group, s.expiry.toLong())
              )
              }
          batch.toTypedArray()
        },
        metricsProvider?.currentSession(), NetflixPlatformProvider.gameSdkType, null)
    )
  }

  override fun logCompleted(
      stat: Stat,
      errorCode: Int,
      isImmediately: Boolean,
      errorMsg: String?) {
    val submitted = if (isImmediately) StatsService.submitStatNow
    else StatsService.submitStat
    // The code is sent both as raw text and as its ErrorCodes string, and the stat's expiry is
    // widened to Long.
    Logger.logEvent(
        StatEventCompleted(
            StatsHelpers.toStatItem(stat),
        submitted,
        errorMsg,
        null,
        stat.expiry.toLong(),
        errorCode.toString(),
        stat.name,
        ErrorCodes.getErrorString(errorCode),
        null,
        metricsProvider?.currentSession(),
        NetflixPlatformProvider.gameSdkType, null)
    )
  }

  override fun logStarted(name: String, action: String) {
    // Marks the start of a fetch, with only the stat name and the caller's action text.
    Logger.logEvent(
        StatEventStarted(StatItem(name, null, ""),
            StatsService.fetchAggregatedStat, action,
            metricsProvider?.currentSession(), NetflixPlatformProvider.gameSdkType, null))
  }
}
