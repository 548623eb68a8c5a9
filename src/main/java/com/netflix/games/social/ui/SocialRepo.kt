package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest.Result as MetricEntry
import kotlinx.coroutines.flow.Flow

/**
 * Most suspend members wrap their outcome in NetflixResult. The Flow-returning and plain getters
 * are non-suspend and return at once.
 */
public interface SocialRepo {
    /** Incoming friend invites of [profile]; 0 without a profile. */
    public fun invitesCount(profile: UserProfile?): Flow<Int>
    /** Friends of [profile] whose status is Available; 0 without a profile. */
    public fun availableFriendsCount(profile: UserProfile?): Flow<Int>
    /**
     * This returns the setting synchronously and unwrapped. fetchOnlineVisibilitySetting suspends
     * and wraps its value in NetflixResult.
     */
    public fun getOnlineVisibilitySetting(): OnlineVisibilitySetting?
    public suspend fun fetchOnlineVisibilitySetting(): NetflixResult<OnlineVisibilitySetting>
    public suspend fun setOnlineVisibilitySetting(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult>
    /** Reloads friends and invites from the server into the social store. */
    public suspend fun refreshSocialState()
    public suspend fun refreshFeatureFlags()
    /** The current profile's friends, invites received and blocked players, as the store holds them. */
    public fun friends(): Flow<List<SocialPlayer>>
    public fun incomingInvites(): Flow<List<SocialPlayer>>
    public fun blockedPlayers(): Flow<List<SocialPlayer>>
    public suspend fun refreshBlockedPlayers(): NetflixResult<SocialOperationResult>
    /** Reads the friends and the invites from the server into the store. */
    public suspend fun refreshFriends(): NetflixResult<SocialOperationResult>
    /** The players recommended as friends, and their reading from the server. */
    public fun suggestedFriends(): Flow<List<SocialPlayer>>
    public suspend fun refreshSuggestedFriends(): NetflixResult<SocialOperationResult>
    public suspend fun searchPlayer(handle: String): NetflixResult<SocialPlayer>
    public suspend fun fetchNotifications(): List<SocialNotificationData>
    public fun observeNotifications(): Flow<List<SocialNotificationData>>
    public suspend fun markNotificationsSeen(notifications: List<SocialNotificationData>)
    public suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer>
    public fun observePlayer(playerId: String): Flow<SocialPlayer?>
    public suspend fun sendInvite(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun acceptInvite(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult>
    public suspend fun reportPlayer(playerId: String): NetflixResult<SocialOperationResult>
    public fun userProfile(): UserProfile?
    public suspend fun createWebViewAutoLoginToken(): MetricEntry?
}
