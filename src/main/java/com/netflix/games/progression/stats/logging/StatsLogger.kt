package com.netflix.games.progression.stats.logging

import com.netflix.games.progression.stats.db.Stat

/**
 * The stats events (StatsEventLogger): a submission and its result, an aggregated-stat fetch and its
 * result, a summary of the store, an error.
 */
interface StatsLogger {
    fun logError(errorCode: Int, e: Throwable, requestId: String?)

    fun logSubmit(stat: Stat, isImmediately: Boolean)

    fun logFetch(name: String, value: Int, errorCode: String, message: String?)

    fun logBatch(stats: List<Stat>)

    fun logCompleted(stat: Stat, errorCode: Int, isImmediately: Boolean, errorMsg: String?)

    fun logStarted(name: String, action: String)
}
