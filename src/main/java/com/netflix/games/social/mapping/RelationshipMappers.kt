/*
 * Converts social data into com.netflix.cl.model types: a RelationshipType into the AppView it is
 * shown under, and a SocialPlayerUiModel with its owner's ucid into a SocialDbRecord, collapsing
 * relationships and presences into fewer statuses.
 */
package com.netflix.games.social.mapping

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.games.social.db.RelationshipType
import com.netflix.games.social.ui.models.SocialPlayerUiModel
import com.netflix.games.social.ui.models.UiPresence

/**
 * The when has no else, so adding a RelationshipType value stops this compiling until it is mapped
 * here and in toSocialDbRecord.
 */
fun RelationshipType.toAppView(): AppView =
    when (this) {
        RelationshipType.CONNECTED -> AppView.connectedPlayer
        RelationshipType.BLOCKED -> AppView.blockPlayer
        // NONE shares outgoingFriendRequest with both outgoing-invite states.
        RelationshipType.NONE -> AppView.outgoingFriendRequest
        RelationshipType.INCOMING_INVITE -> AppView.incomingFriendRequest
        RelationshipType.NOTIFIED_INCOMING_INVITE -> AppView.incomingFriendRequest
        RelationshipType.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED -> AppView.outgoingFriendRequest
        RelationshipType.OUTGOING_INVITE -> AppView.outgoingFriendRequest
    }

fun SocialPlayerUiModel.toSocialDbRecord(ownerUcid: String): SocialDbRecord =
    SocialDbRecord(
        ownerUcid,
        when (relationship) {
            RelationshipType.CONNECTED -> FriendshipStatus.connected
            RelationshipType.BLOCKED -> FriendshipStatus.blocked
            RelationshipType.OUTGOING_INVITE -> FriendshipStatus.inviteSent
            RelationshipType.INCOMING_INVITE -> FriendshipStatus.inviteReceived
            RelationshipType.NOTIFIED_INCOMING_INVITE -> FriendshipStatus.inviteReceived
            // An accepted outgoing invite is still recorded as notConnected, the same as NONE.
            RelationshipType.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED -> FriendshipStatus.notConnected
            RelationshipType.NONE -> FriendshipStatus.notConnected
        },
        name,
        when (presence) {
            // Away and NA both collapse to notAvailable.
            UiPresence.Available -> PresenceStatus.online
            else -> PresenceStatus.notAvailable
        },
        ucid,
    )
