/*
 * Mirrors connection status onto the shared SocialUiAgentImpl: every emitted status sets its
 * isConnected flag, and a Connected status also starts the metrics session when the current
 * profile is activated.
 */
package com.netflix.games.social.ui.e

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.connection.ConnectionStatus
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.FlowCollector

class MetricsConnectionCollector(
    private val metrics: SocialUiAgentImpl,
    private val agent: UserAgent
) : FlowCollector<ConnectionStatus>{
    override suspend fun emit(status: ConnectionStatus) {
        Log.debug("nf_socialUiAgentImpl", "listenToConnectionStatus: $status")
        when(status) {
            is ConnectionStatus.Connected -> {
                metrics.isConnected = true
                // If the connection comes up with no activated profile, only the flag is recorded
                // and the session stays unstarted.
                if (agent.isCurrentProfileActivated) {
                    metrics.session.start()
                }
            }
            is ConnectionStatus.Disconnected -> {
                metrics.isConnected = false
            }
        }

    }
}
