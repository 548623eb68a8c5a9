package com.netflix.games.social.ui.e

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.records.SocialRecord
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialRequest
import com.netflix.games.social.ui.models.SocialUser
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope as SocialActionKt
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * [SocialRepo] that forwards its calls to a [SocialDataSource] and caches the
 * metric count read from the SDK config.
 */
class SocialRepoImpl(
    private val dataSource: SocialDataSource,
    private val sdkConfigAgent: SdkConfigAgent,
    private val userAgent: UserAgent
) : SocialRepo {
    
    /**
     * Log tag for the auto-login token response.
     */
    companion object {
        private const val TAG = "SocialRepoImpl"
    }
    
    // Cached metric count from SDK config
    private var cachedMetricCount: Int? = null
    
    override val observeAvailable: Flow<List<SocialUser>>
        get() = dataSource.observeAvailable()

    // Records are only exposed when the data source has them enabled
    override val observeValidMetrics: Flow<List<SocialRecord>>
        get() = if ((dataSource as SocialDataSourceImpl).isEnabled()) {
            // The enabled check runs each time this property is read, not when the flow is
            // collected. A flow already handed out keeps its choice even if the setting changes
            // later.
            dataSource.observeRecords()
        } else {
            emptyFlow()
        }

    override suspend fun getValidMetrics(): List<SocialRecord> {
        // The cast throws ClassCastException if the data source is any other SocialDataSource.
        // When it is disabled, an empty list comes back and no records are read.
        return if ((dataSource as SocialDataSourceImpl).isEnabled()) {
            dataSource.getRecords()
        } else {
            emptyList()
        }
    }

    override val observeSnapshot: Flow<List<SocialUser>>
        get() = dataSource.observeSnapshot()

    // Live count of users whose status is Available
    override val observeAvailableCount: Flow<Int>
        get() = AvailableCountFlow(dataSource.observeMetricState())

    override val observeSize: Flow<Int>
        get() = SizeFlow(dataSource.observeMetrics())

    override suspend fun removeAll(): NetflixResult<List<SocialUser>> {
        return dataSource.removeAll()
    }

    override suspend fun save(metrics: List<SocialRecord>) {
        dataSource.save(metrics)
    }

    override suspend fun toggleMetric(metricName: String): NetflixResult<SocialOperationResult> {
        return dataSource.toggleMetric(metricName)
    }

    override suspend fun fetchSnapshot(): NetflixResult<List<SocialUser>> {
        return dataSource.fetchSnapshot()
    }

    override suspend fun setMetric(metric: SocialRequest): NetflixResult<SocialOperationResult> {
        return dataSource.setMetric(metric)
    }

    override suspend fun submitMetric(metricName: String): NetflixResult<SocialOperationResult> {
        return dataSource.submitMetric(metricName)
    }

    override suspend fun fetchMetricList(): NetflixResult<List<SocialUser>> {
        return dataSource.fetchMetricList()
    }

    override fun getValidatedMetric(): String {
        return dataSource.getValidatedMetric()
    }

    override suspend fun deleteMetric(metricName: String): NetflixResult<SocialOperationResult> {
        return dataSource.deleteMetric(metricName)
    }

    override suspend fun removeMetric(metricName: String): NetflixResult<SocialOperationResult> {
        return dataSource.removeMetric(metricName)
    }

    override suspend fun addMetric(metricName: String): NetflixResult<SocialOperationResult> {
        return dataSource.addMetric(metricName)
    }

    override suspend fun applyMetric(metricName: String): NetflixResult<SocialOperationResult> {
        return dataSource.applyMetric(metricName)
    }
    
    // Get metric by name
    override suspend fun getMetricById(metricName: String): NetflixResult<SocialUser> {
        return dataSource.getMetricById(metricName)
    }

    override suspend fun findMetric(metricName: String): NetflixResult<SocialUser> {
        return dataSource.findMetric(metricName)
    }
    
    override suspend fun getAllMetrics(): NetflixResult<List<SocialUser>> {
        return dataSource.getAllMetrics()
    }
    
    override val observeMetrics: Flow<List<SocialUser>>
        get() = dataSource.observeMetrics()
    
    // Get metric count from SDK config
    override suspend fun getMetricCount(): Int? {
        // Return cached value if available
        cachedMetricCount?.let { return it }
        
        // Get current count from SDK config
        return sdkConfigAgent.fetchSystemMetrics()?.metricCount()?.also { count ->
            cachedMetricCount = count
        }
    }
    
    // Get current user profile from UserAgent
    override fun getCurrentProfile(): UserProfile {
        return userAgent.currentProfile
    }

    override suspend fun createWebViewAutoLoginToken(): AutoLoginTokenRequest.Result? {
        val webViewAutoLoginResult = AutoLoginTokenRequest(
            userAgent,
            SocialActionKt.WEBVIEW_MOBILE_GAME
        )

        // The response may be null, and it is returned unchanged. A new request is built and
        // executed on every call, so nothing is reused.
        val result = webViewAutoLoginResult.execute()
        Log.log(TAG, "createWebViewAutoLoginToken  Response $result")

        return result
    }

    // MARK: - Visibility Settings Methods

    override val visibilitySetting: OnlineVisibilitySetting
        get() = OnlineVisibilitySetting.from(dataSource.currentVisibility())

    override suspend fun setVisibility(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> {
        // This is a `when` expression, so it must cover every setting. Adding a setting without
        // mapping it here stops compilation.
        val gamesVisibility = when (setting) {
            OnlineVisibilitySetting.ONLY_YOU -> SocialPresentActionSheetStart.YOU
            OnlineVisibilitySetting.ONLY_FRIENDS -> SocialPresentActionSheetStart.FRIENDS
        }

        return dataSource.updateVisibility(gamesVisibility)
    }

    override suspend fun fetchVisibility(): NetflixResult<OnlineVisibilitySetting> {
        val result = dataSource.fetchVisibility()

        // Data wins over error. If data is present it is mapped and returned, and any error on the
        // same result is ignored.
        result.data
            ?.let { OnlineVisibilitySetting.from(it) }
            ?.let { NetflixResult.withData(it) }
            ?.let { return it }

        // This is reached only when data is null. The data source's error is passed on as it is.
        val error = result.error
        if (error != null) {
            return NetflixResult.withError(error)
        }
        // When there is neither data nor error, the result is still an error, with code -1.
        return NetflixResult.withError(-1)
    }

    /**
     * This returns the same source that observeAvailableCount counts from.
     */
    override fun observeMetricState(): Flow<List<SocialUser>> = dataSource.observeMetricState()
}
