package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.records.MetricRecord
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.Metric
import com.netflix.games.social.ui.models.MetricSet
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import kotlinx.coroutines.flow.Flow

/**
 * Only observe* members, currentAction and storageKey are non-suspend and can be called outside a
 * coroutine. Every other member must be called from one.
 */
public interface SocialDataSource {
    public suspend fun addMetric(metric: MetricSet): NetflixResult<SocialOperationResult>
    public suspend fun storeMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun storedMetrics(): NetflixResult<List<Metric>>
    public fun currentAction(): SocialPresentActionSheetStart
    public suspend fun removeMetric(key: String): NetflixResult<SocialOperationResult>
    /**
     * Returns Unit, so unlike the other suspend members here it gives the caller no NetflixResult
     * to check.
     */
    public suspend fun compareRecords(records: List<MetricRecord>)
    public suspend fun listMetrics(): NetflixResult<List<Metric>>
    public suspend fun compareMetric(key: String): NetflixResult<SocialOperationResult>
    public fun observeMetrics(): Flow<List<Metric>>
    public suspend fun verifyMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun compareAll(): NetflixResult<List<Metric>>
    public fun observeStoredMetrics(): Flow<List<Metric>>
    public fun storageKey(): String
    public suspend fun validateKey(key: String): NetflixResult<Metric>
    public fun observeComparedMetrics(): Flow<List<Metric>>
    public suspend fun putAction(action: SocialPresentActionSheetStart): NetflixResult<SocialOperationResult>
    public suspend fun fetchMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun storedAction(): NetflixResult<SocialPresentActionSheetStart>
    public suspend fun setKey(key: String): NetflixResult<SocialOperationResult>
    public suspend fun fetchAllMetrics(): NetflixResult<List<Metric>>
    public fun observeFetchedMetrics(): Flow<List<Metric>>
    public suspend fun describeMetric(key: String): NetflixResult<Metric>

    /**
     * An empty companion lets extension functions be declared on SocialDataSource.Companion.
     */
    public companion object
}
