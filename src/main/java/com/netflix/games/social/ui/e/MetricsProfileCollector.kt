/*
 * Observes app status through AppStatusFlows, keeps only true emissions via MetricsBooleanFlow,
 * and passes them to a MetricsSetCollector tied to the given scope.
 */
package com.netflix.games.social.ui.e

import com.netflix.mediaclient.android.app.AppStatusFlows
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.CoroutineScope

class MetricsProfileCollector(private val metrics: SocialUiAgentImpl) {
    suspend fun collectProfiles(scope: CoroutineScope) {
        val metric = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.appStatus()
        // This throws NullPointerException when the platform or repository is absent.
        metric!!
            .let { AppStatusFlows.observe(it) }
            .let { MetricsBooleanFlow(it) }
            .collect(MetricsSetCollector(scope, metrics))
    }
}
