/*
 * Finds the agent registered under "NrtsAgent" and collects its connection states into a
 * MetricsConnectionCollector, suspending while that flow runs.
 */
package com.netflix.games.social.ui.e

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.nrts.impl.NrtsAgent
import com.netflix.mediaclient.service.user.UserAgent

class MetricsConnectionStatus(
    private val metrics: SocialUiAgentImpl,
    private val agent: UserAgent
) {
    suspend fun collectStatus() {
        // If any lookup step yields null or an object of another type, the cast throws instead of
        // returning.
        val metric = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgentByName("NrtsAgent") as NrtsAgent
        metric.connectionStates().collect(MetricsConnectionCollector(metrics, agent))
    }
}
