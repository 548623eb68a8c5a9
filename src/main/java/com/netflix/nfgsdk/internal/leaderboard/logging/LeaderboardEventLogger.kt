/*
 * Turns leaderboard request lifecycle calls into analytics events and hands each one to
 * Logger.logEvent right away. Every event carries the current session from the optional
 * SessionProvider (null when no provider was given) and the SDK type from NetflixPlatformProvider.
 * The three methods share no state beyond that provider, so nothing ties the order in which they
 * are called.
 */
package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.services.leaderboards.ResultCode
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.session.SessionProvider

/**
 * Reports leaderboard requests and response/error status.
 */
class LeaderboardEventLogger(private val metrics: SessionProvider?) :
  LeaderboardLogger {
  /**
   * Builds the started event from the caller's leaderboard id, operation id and service, with the
   * last argument left null.
   */
  override fun logStarted(leaderboardId: String, service: LeaderboardService, operationId: String) {
    LeaderboardEventStarted(
      leaderboardId,
      operationId,
      service,
      metrics?.currentSession(),
      NetflixPlatformProvider.gameSdkType,
      null
      ,
    ).let { Logger.logEvent(it) }
  }

  /**
   * Reports a failure as a leaderboardApi error. ErrorDetails gets the ResultCode's name, its code
   * converted with toString and the full stack trace of e, and its other fields are null.
   */
  override fun logError(requestId: String, metric: ResultCode, e: Throwable) {
    ErrorOccurred(
      null,
      ErrorType.leaderboardApi,
      requestId,
      ErrorDetails(
        metric.name,
        metric.code.toString(),
        null,
        Log.getStackTraceString(e),
        null
      ),
      metrics?.currentSession(),
      NetflixPlatformProvider.gameSdkType,
      null,
    ).let { Logger.logEvent(it) }
  }

  /**
   * Unlike logStarted, leaderboardId may be null here. requestStatus is a free-form string, and
   * both request ids are forwarded unchanged.
   */
  override fun logCompleted(requestId: String, leaderboardId: String?, service: LeaderboardService, requestStatus: String, leaderboardRequestId: String) {
    LeaderboardEventCompleted(
      leaderboardId,
      requestStatus,
      service,
      leaderboardRequestId,
      requestId,
      metrics?.currentSession(),
      NetflixPlatformProvider.gameSdkType,
      null,
    ).let { Logger.logEvent(it) }
  }
}
