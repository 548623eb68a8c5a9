package com.netflix.nfgsdk.internal.gateway

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.games.access.NgpCheckAccessRequest
import com.netflix.mediaclient.service.webclient.model.leafs.game.CompositeMetrics as GameAccessResponse
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent

/**
 * What an access check asks beyond the user agent: the backend's NGP access check for this game, and whether the
 * game may go on offline (the offline-play token store).
 */
class MetricsGateway(
    private val appContext: GameAppContext,
    private val userAgent: UserAgent,
    private val accessCache: OfflineTokenAgent,
) {
    /** Set when a check must sign the player out before anything else; nothing sets it in this version. */
    @Volatile
    var forceLogout = false

    fun shouldForceLogout(): Boolean = forceLogout

    fun hasOfflineAccess(): Boolean = accessCache.canContinueOffline()

    /**
     * The backend's access check of this game (its package and version) for the signed-in profile. A granted answer
     * renews the gamer access token and keeps the offline-play token with its expiry.
     */
    suspend fun checkNgpAccess(gameSessionId: String): GameAccessResponse = NgpCheckAccessRequest(
        userAgent,
        appContext.getPackageName(),
        appContext.getPackageName(),
        PackageInfoUtils.getVersionName(appContext.getContext()),
    ).execute().also { response ->
        if (response is GameAccessResponse.Success) {
            response.renewedAccessToken?.let { userAgent.onGamerAccessTokenRenewed(it) }
            val token = response.ngpToken
            val expiry = response.ngpTokenExpiryEpochSeconds
            if (token != null && expiry != null) accessCache.saveOfflineToken(token, expiry)
        }
    }
}
