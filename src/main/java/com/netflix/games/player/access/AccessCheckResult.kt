package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage

/**
 * Object containing results from an access check.
 *
 * @param state of access.
 * @param status result.
 * @param profileGateReason reason for showing a profile gate error page, if any.
 * @param logReason Text describing the result.
 *
 */
data class AccessCheckResult(
    val state: AccessState,
    val status: Status,
    var logReason : String? = null,
    val profileGateReason: ProfileGateReason? = null,
    val isCached : Boolean = false,
    // Trace ID of the check
    val traceId: String? = null,
    val moderationMessage: ModerationMessage? = null

) {
    companion object {
        /**
         * Placeholder for a check that has not produced a state yet: NOT_READY with the startPlay
         * status, and no reason, gate reason or trace ID.
         */
        fun notReady(): AccessCheckResult = AccessCheckResult(
            state = AccessState.NOT_READY,
            status = CommonStatus.AGENT_NOT_INITIALIZED
        )
    }

    /**
     * logReason is wrapped in quotes, so an empty reason prints as "" rather than vanishing from
     * the log line.
     */
    override fun toString(): String = "CheckAccessResult state=$state, status=$status, logReason=\"$logReason\", profileGateReason=$profileGateReason, isCached=$isCached, traceId=$traceId, moderationMessage=$moderationMessage"
}
