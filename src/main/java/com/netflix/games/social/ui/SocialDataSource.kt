package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import kotlinx.coroutines.flow.Flow

/**
 * Only observe* members and currentVisibility are non-suspend and can be called outside a
 * coroutine. Every other member must be called from one. Players and notifications are those of
 * the current profile.
 */
public interface SocialDataSource {
    public fun observePlayers(profileUcid: String, relationship: SocialRelationship): Flow<List<SocialPlayer>>
    public fun observePlayer(playerId: String): Flow<SocialPlayer?>
    public suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer>
    public suspend fun refresh(): NetflixResult<SocialOperationResult>
    /** Reads the players the current profile blocked from the server into the store. */
    public suspend fun refreshBlocked(): NetflixResult<SocialOperationResult>
    /** Reads the players the server recommends as friends into the store. */
    public suspend fun refreshSuggested(): NetflixResult<SocialOperationResult>
    /** Looks a player up by their full handle. */
    public suspend fun searchPlayer(handle: String): NetflixResult<SocialPlayer>
    public suspend fun notifications(): List<SocialNotificationData>
    public fun observeNotifications(): Flow<List<SocialNotificationData>>
    public suspend fun setNotified(notifications: List<SocialNotificationData>)
    public suspend fun sendInvite(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun acceptInvite(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun reportPlayer(playerId: String): NetflixResult<SocialOperationResult>
    /**
     * The last setting read or written, null before the first one.
     */
    public fun currentVisibility(): SocialPresentActionSheetStart?
    public suspend fun fetchVisibility(): NetflixResult<SocialPresentActionSheetStart>
    public suspend fun updateVisibility(scope: SocialPresentActionSheetStart): NetflixResult<SocialOperationResult>

    /**
     * An empty companion lets extension functions be declared on SocialDataSource.Companion.
     */
    public companion object
}
