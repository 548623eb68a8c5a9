package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage

/**
 * What a player access check found: the screen to show next (or access), with the status, the
 * reason and the server's request id behind it.
 */
data class AccessResult(
    val nextState: AccessScreen,
    val status: Status,
    val message: String? = null,
    val profileGateReason: ProfileGateReason? = null,
    val requestId: String? = null,
    val moderationMessage: ModerationMessage? = null,
    /** The result was decided from what the device keeps, without the network. */
    val isOfflineStatus: Boolean = false
)

/** The sign-in flow's result is an access check's result. */
typealias SsoFlowResult = AccessResult
