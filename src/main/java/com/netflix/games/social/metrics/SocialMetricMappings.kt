/*
 * Top-level functions that translate social UI and database enums into the analytics model types
 * carried by logged events. Player list kinds become GamePlayerList values, relationships become
 * AppView values, a SocialPlayer becomes a SocialDbRecord, and visibility settings become button
 * views. Each is a single when over its input with no shared state.
 */
package com.netflix.games.social.metrics

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.playerlist.PlayerListType
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.PlayerPresence
import com.netflix.games.social.ui.models.SocialPlayer

/**
 * Used as an expression with no else branch, this when must cover every PlayerListType, so a new
 * list type breaks compilation until it is mapped.
 */
fun toGamePlayerList(gamePlayerListContext: PlayerListType) = when (gamePlayerListContext) {
    PlayerListType.MyFriend -> GamePlayerList.friendsList
    PlayerListType.BlockedPlayer -> GamePlayerList.blockedPlayerList
    PlayerListType.IncomingInvite -> GamePlayerList.incomingFriendRequestsList
    PlayerListType.SuggestedFriend -> GamePlayerList.suggestedFriendsList
}

/**
 * Several relationships share one view. MUTUAL_INVITE joins INCOMING_INVITE on
 * incomingFriendRequest, and SUGGESTED and NONE join OUTGOING_INVITE on outgoingFriendRequest.
 */
fun toAppView(socialRelationship: SocialRelationship) = when (socialRelationship) {
    SocialRelationship.CONNECTED -> AppView.connectedPlayer
    SocialRelationship.INCOMING_INVITE -> AppView.incomingFriendRequest
    SocialRelationship.OUTGOING_INVITE -> AppView.outgoingFriendRequest
    SocialRelationship.MUTUAL_INVITE -> AppView.incomingFriendRequest
    SocialRelationship.SUGGESTED -> AppView.outgoingFriendRequest
    SocialRelationship.NONE -> AppView.outgoingFriendRequest
    SocialRelationship.BLOCKED -> AppView.blockPlayer
}

/**
 * perspective becomes the record's first field, the slot logSocialDbSummary fills with
 * playerListSource, and the relationship table matches that method's, so both paths log identical
 * records for the same player.
 */
fun SocialPlayer.toSocialDbRecord(perspective: String): SocialDbRecord {
    val friendshipStatus = when (this.getRelationship()) {
        SocialRelationship.NONE -> FriendshipStatus.notConnected
        SocialRelationship.SUGGESTED -> FriendshipStatus.notConnected
        SocialRelationship.OUTGOING_INVITE -> FriendshipStatus.inviteSent
        SocialRelationship.INCOMING_INVITE -> FriendshipStatus.inviteReceived
        SocialRelationship.MUTUAL_INVITE -> FriendshipStatus.inviteReceived
        SocialRelationship.CONNECTED -> FriendshipStatus.connected
        SocialRelationship.BLOCKED -> FriendshipStatus.blocked
    }
    // Only Available counts as online; Away and every other presence value become notAvailable.
    val presence = when (this.getPresence()) {
        PlayerPresence.Available -> PresenceStatus.online
        PlayerPresence.Away -> PresenceStatus.notAvailable
        else -> PresenceStatus.notAvailable
    }
    return SocialDbRecord(perspective, friendshipStatus, this.getHandle(), presence, this.getUcid())
}

/**
 * Both OnlineVisibilitySetting values are listed with no else, so a new setting must be given a
 * button view before this compiles.
 */
fun toVisibilityButtonView(onlineVisibilitySetting: OnlineVisibilitySetting) = when (onlineVisibilitySetting) {
    OnlineVisibilitySetting.ONLY_YOU -> AppView.socialOnlineVisibilitySelfOnlyButton
    OnlineVisibilitySetting.ONLY_FRIENDS -> AppView.socialOnlineVisibilityFriendsOnlyButton
}
