package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.records.MetricRecord
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.Metric
import com.netflix.games.social.ui.models.MetricSet
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest.Result as MetricEntry
import kotlinx.coroutines.flow.Flow

/**
 * Most suspend members wrap their outcome in NetflixResult. The Flow-returning and plain getters
 * are non-suspend and return at once.
 */
public interface SocialRepo {
    public suspend fun storeMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun storedMetrics(): NetflixResult<List<Metric>>
    public fun observeStoredMetrics(): Flow<List<Metric>>
    public suspend fun removeMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun listMetrics(): NetflixResult<List<Metric>>
    public fun observeMetrics(): Flow<List<Metric>>
    public suspend fun checkMetric(key: String): NetflixResult<Metric>
    public fun observeCheckedMetrics(): Flow<List<Metric>>
    public suspend fun addMetric(metric: MetricSet): NetflixResult<SocialOperationResult>
    public suspend fun compareMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun compareAll(): NetflixResult<List<Metric>>
    public fun observeComparedMetrics(): Flow<List<Metric>>
    /**
     * Returns a bare Int instead of a NetflixResult, so a failure cannot be reported through the
     * result type.
     */
    public suspend fun metricCount(): Int
    public fun observeMetricCount(): Flow<Int>
    public fun userProfile(): UserProfile
    public suspend fun verifyMetric(key: String): NetflixResult<SocialOperationResult>
    public suspend fun metricEntry(): MetricEntry
    public fun observeRecords(): Flow<List<MetricRecord>>
    public suspend fun fetchMetric(key: String): NetflixResult<SocialOperationResult>
    /**
     * Returns Unit, so the caller receives no outcome. checkRecords likewise returns a bare list
     * rather than a NetflixResult.
     */
    public suspend fun compareRecords(records: List<MetricRecord>)
    public suspend fun fetchAllMetrics(): NetflixResult<List<Metric>>
    public fun storageKey(): String
    /**
     * This returns the setting synchronously and unwrapped. currentVisibility suspends and wraps
     * its value in NetflixResult.
     */
    public fun visibility(): OnlineVisibilitySetting
    public suspend fun setVisibility(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult>
    public suspend fun setKey(key: String): NetflixResult<SocialOperationResult>
    public suspend fun currentVisibility(): NetflixResult<OnlineVisibilitySetting>
    public suspend fun validateMetric(key: String): NetflixResult<Metric>
    public suspend fun checkRecords(): List<MetricRecord>
    public fun observeRecordCount(): Flow<Int>
}
