/*
 * Gives callers one entry point for metric and player requests, all sent through a single
 * MetricsSource that is set once. Each suspend method wraps that source and its own arguments in a
 * request object, calls execute(), and returns the NetflixResult that execute() produces. If no
 * source has been set, every method skips the request and returns an error result with code -2 and
 * a null message. So setMetricsSource must be called before any request can reach the source. Only
 * getLatestMetric switches dispatcher; the others run execute() in the caller's coroutine context.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.MetricsSource
import com.netflix.nfgsdk.internal.graphql.data.BatteryIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [StatefulSystemMetricsCollector] is a stateful collector that provides a gateway to
 * GraphQL.
 */
internal class StatefulSystemMetricsCollector : SystemMetricsCollector {

    // Until a source is set, every request fails with error code -2.
    private var metricsSource: MetricsSource? = null

    /**
     * Only the first call stores a source. Later calls leave the first source in place, so the
     * source cannot be swapped once set.
     */
    override fun setMetricsSource(metricsSourceInput: MetricsSource) {
        if (metricsSource == null) {
            metricsSource = metricsSourceInput
        }
    }

    override suspend fun setMetric(
        currentProfileUcid: String,
        socialRelationship: String
    ): NetflixResult<SystemMetricsLogger> {
        // run makes the non-null source `this`, so it can be passed straight to the request
        // object. When the source is null, the safe call gives null and the elvis operator returns
        // the -2 error instead.
        return metricsSource?.run {
            AddMetricsCollector(this, currentProfileUcid, socialRelationship)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun putMetrics(
        currentProfileUcid: String,
        ucid: String
    ): NetflixResult<List<SystemMetricsLogger>> {
        return metricsSource?.run {
            MetricsCollectorBuilder(this, currentProfileUcid, ucid)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun getMetrics(
        currentProfileUcid: String,
    ): NetflixResult<List<SystemMetricsLogger>> {
        return metricsSource?.run {
            MetricLoader(this, currentProfileUcid)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun diffMetrics(
        ucid: String
    ): NetflixResult<List<SystemMetricsLogger>> {
        return metricsSource?.run {
            DiffMetricsLoader(this, ucid)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun getLatestMetric(
        ucid: String,
        currentProfileUcid: String
    ): NetflixResult<SystemMetricsLogger> {
        return metricsSource?.run {
            val latestDiffAndReset = LatestDiffAndReset(
                this,
                ucid, currentProfileUcid
            )
            // execute() runs on Dispatchers.IO, and the caller resumes with its result once it
            // finishes.
            withContext(Dispatchers.IO) {
                latestDiffAndReset.execute()
            }
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun putPlayers(
        socialPlayers: List<SocialPlayerEntry>
    ): NetflixResult<List<SocialPlayerEntry>> {
        return metricsSource?.run {
            PlayerCollector(this, socialPlayers)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun loadPlayers(
        socialPlayers: List<SocialPlayerEntry>
    ): NetflixResult<List<SocialPlayerEntry>> {
        return metricsSource?.run {
            PlayerLoader(this, socialPlayers)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * Needs only the source, so the sole precondition is that setMetricsSource has been called.
     */
    override suspend fun loadDiffs(): NetflixResult<List<BatteryIntent.Diff>> {
        return metricsSource?.run {
            BatteryDiffLoader(this)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    override suspend fun loadMetrics(
        currentProfileUcid: String
    ): NetflixResult<List<SystemMetricsLogger>> {
        return metricsSource?.run {
            MetricsLoader(this, currentProfileUcid)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }

    /**
     * All three strings go to QueryMetricsLoader unchanged; no checks for empty or blank values
     * happen here.
     */
    override suspend fun queryMetrics(
        currentProfileUcid: String,
        metricTypeName: String,
        details: String
    ): NetflixResult<List<SystemMetricsLogger>> {
        return metricsSource?.run {
            QueryMetricsLoader(this, currentProfileUcid, metricTypeName, details)
                .execute()
        } ?: NetflixResult.withError(-2, null)
    }
}
