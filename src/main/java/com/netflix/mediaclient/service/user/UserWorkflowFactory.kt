/*
 * Picks a UserWorkflow implementation once per call, based on the connectivity of the user agent's
 * context. The returned workflow is not re-evaluated if the network changes afterwards, and all
 * three collaborators are passed unchanged to either choice.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.util.ConnectivityUtils as ConnectivityUtil

object UserWorkflowFactory {
    /**
     * Returns [ResetUserWorkflow] when connected, else [OfflineProfileSwitchWorkflow].
     */
    @JvmStatic
    fun create(
        userAgent: UserAgentImpl,
        mslAgent: MslAgent,
        loggingAgent: LoggingAgent
    ): UserWorkflow {
        return if (ConnectivityUtil.isConnected(userAgent.context)) {
            ResetUserWorkflow(userAgent, mslAgent, loggingAgent)
        } else {
            OfflineProfileSwitchWorkflow(userAgent, mslAgent, loggingAgent)
        }
    }
}
