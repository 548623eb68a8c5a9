/*
 * Implements the social repository by passing most calls straight to the data source. Player lists
 * and counts are scoped to the ucid of the user agent's current profile. When there is no profile,
 * they fall back to a constant flow of an empty list or zero. Visibility settings are translated
 * between OnlineVisibilitySetting and the data source's values. Web view auto-login tokens are
 * requested through AutoLoginTokenRequest with the user agent.
 */
package com.netflix.games.social.ui.e

import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope as SocialActionKt
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * [SocialRepo] that forwards its calls to a [SocialDataSource] and reads the social switches
 * from the SDK config.
 */
class SocialRepoImpl(
    private val dataSource: SocialDataSource,
    private val sdkConfigAgent: SdkConfigAgent,
    private val userAgent: UserAgent
) : SocialRepo {
    
    companion object {
        private const val TAG = "SocialRepoImpl"
    }

    // Live count of incoming invites of the profile
    override fun invitesCount(profile: UserProfile?): Flow<Int> =
        profile?.let { SizeFlow(dataSource.observePlayers(it.ucid, SocialRelationship.INCOMING_INVITE)) } ?: flowOf(0)

    // Live count of friends whose status is Available
    override fun availableFriendsCount(profile: UserProfile?): Flow<Int> =
        profile?.let { AvailableCountFlow(dataSource.observePlayers(it.ucid, SocialRelationship.CONNECTED)) } ?: flowOf(0)

    /**
     * The result of refresh is discarded here; refreshFriends makes the same call but returns its
     * result.
     */
    override suspend fun refreshSocialState() {
        dataSource.refresh()
    }

    override suspend fun refreshFeatureFlags() {
        // Copies the SDK config's social switch and feature flags into SocialConfig, which holds
        // them as of the last call.
        SocialConfig.update(sdkConfigAgent.isSocialEnabled, sdkConfigAgent.socialFeatureFlags)
    }

    /**
     * Each list flow here goes through players, so all of them depend on the profile present at
     * call time.
     */
    override fun friends(): Flow<List<SocialPlayer>> = players(SocialRelationship.CONNECTED)

    override fun incomingInvites(): Flow<List<SocialPlayer>> = players(SocialRelationship.INCOMING_INVITE)

    override fun blockedPlayers(): Flow<List<SocialPlayer>> = players(SocialRelationship.BLOCKED)

    override suspend fun refreshBlockedPlayers(): NetflixResult<SocialOperationResult> = dataSource.refreshBlocked()

    override suspend fun refreshFriends(): NetflixResult<SocialOperationResult> = dataSource.refresh()

    override fun suggestedFriends(): Flow<List<SocialPlayer>> = players(SocialRelationship.SUGGESTED)

    override suspend fun refreshSuggestedFriends(): NetflixResult<SocialOperationResult> = dataSource.refreshSuggested()

    override suspend fun searchPlayer(handle: String): NetflixResult<SocialPlayer> = dataSource.searchPlayer(handle)

    /**
     * The profile is read once, so the returned flow stays bound to that ucid even if the profile
     * changes later. With no profile, it emits a single empty list.
     */
    private fun players(relationship: SocialRelationship): Flow<List<SocialPlayer>> =
        userProfile()?.let { dataSource.observePlayers(it.ucid, relationship) } ?: flowOf(emptyList())

    override suspend fun fetchNotifications(): List<SocialNotificationData> = dataSource.notifications()

    override fun observeNotifications(): Flow<List<SocialNotificationData>> = dataSource.observeNotifications()

    override suspend fun markNotificationsSeen(notifications: List<SocialNotificationData>) {
        dataSource.setNotified(notifications)
    }

    override suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer> = dataSource.fetchPlayer(playerId)

    /**
     * Unlike fetchPlayer, this returns a live flow whose values may be null rather than a result.
     */
    override fun observePlayer(playerId: String): Flow<SocialPlayer?> = dataSource.observePlayer(playerId)

    override suspend fun sendInvite(playerId: String): NetflixResult<SocialOperationResult> {
        return dataSource.sendInvite(playerId)
    }

    override suspend fun acceptInvite(playerId: String): NetflixResult<SocialOperationResult> {
        return dataSource.acceptInvite(playerId)
    }

    override suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult> {
        return dataSource.removeFriend(playerId)
    }

    override suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return dataSource.blockPlayer(playerId)
    }

    override suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return dataSource.unblockPlayer(playerId)
    }

    override suspend fun reportPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return dataSource.reportPlayer(playerId)
    }

    // Get current user profile from UserAgent
    override fun userProfile(): UserProfile? {
        // A null profile here makes every profile-scoped list empty.
        return userAgent.currentProfile
    }

    override suspend fun createWebViewAutoLoginToken(): AutoLoginTokenRequest.Result? {
        // The request is built from the user agent with the WEBVIEW_MOBILE_GAME scope.
        val webViewAutoLoginResult = AutoLoginTokenRequest(
            userAgent,
            SocialActionKt.WEBVIEW_MOBILE_GAME
        )

        // Suspends until execute returns; a null result is passed straight back to the caller.
        val result = webViewAutoLoginResult.execute()
        // Logs only whether a result arrived, never the token itself.
        Log.log(TAG, "createWebViewAutoLoginToken  Response received: ${result != null}")

        return result
    }

    // MARK: - Visibility Settings Methods

    override fun getOnlineVisibilitySetting(): OnlineVisibilitySetting? =
        OnlineVisibilitySetting.toVisibility(dataSource.currentVisibility())

    override suspend fun setOnlineVisibilitySetting(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> {
        // There is no else branch, so adding a setting will not compile until it is mapped here.
        val gamesVisibility = when (setting) {
            OnlineVisibilitySetting.ONLY_YOU -> SocialPresentActionSheetStart.YOU
            OnlineVisibilitySetting.ONLY_FRIENDS -> SocialPresentActionSheetStart.FRIENDS
        }

        return dataSource.updateVisibility(gamesVisibility)
    }

    override suspend fun fetchOnlineVisibilitySetting(): NetflixResult<OnlineVisibilitySetting> {
        // A success is returned only when data is present and toVisibility maps it to a setting.
        // Otherwise control falls through to the error path.
        val result = dataSource.fetchVisibility()

        result.data
            ?.let { OnlineVisibilitySetting.toVisibility(it) }
            ?.let { NetflixResult.withData(it) }
            ?.let { return it }

        // Data that is missing or unmapped is reported with the data source's error when one
        // exists.
        val error = result.error
        if (error != null) {
            return NetflixResult.withError(error)
        }
        // With neither mappable data nor an error, -1 is passed as the error.
        return NetflixResult.withError(-1)
    }
}
