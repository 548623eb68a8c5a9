package com.netflix.nfgsdk.internal.leaderboard.logging

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.services.leaderboards.ResultCode

/**
 * Logs each leaderboard request: its start, its completion with the result code's name, and an
 * error that ended it.
 */
interface LeaderboardLogger {
    fun logStarted(leaderboardId: String, service: LeaderboardService, operationId: String)

    fun logError(requestId: String, metric: ResultCode, e: Throwable)

    fun logCompleted(requestId: String, leaderboardId: String?, service: LeaderboardService, requestStatus: String, leaderboardRequestId: String)
}
