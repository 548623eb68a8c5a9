package com.netflix.nfgsdk.internal.offline

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.game.GameOfflinePermissionProvider
import com.netflix.nfgsdk.internal.game.GameOfflinePermissionProviderImpl
import com.netflix.nfgsdk.internal.game.OfflineTokenStore
import com.netflix.nfgsdk.internal.game.TokenStore

/**
 * The platform's agent for offline play: it keeps the offline token and its expiry, and tells
 * whether the game may go on without the network. The token goes when the player logs out.
 */
class OfflineTokenAgent(platformContext: PlatformClientContext, logger: ClLogger) :
    ServiceAgent(platformContext, emptyList(), logger) {

    private val tokenStore: TokenStore = OfflineTokenStore(context)
    private val permission: GameOfflinePermissionProvider = GameOfflinePermissionProviderImpl(context)

    override fun getAgentName(): String = NAME

    override fun initialize() {
        onInitComplete(CommonStatus.OK)
    }

    /** Keeps the token with its expiry (epoch seconds). */
    fun saveOfflineToken(token: String, expirySeconds: Double) {
        tokenStore.saveToken(token)
        permission.saveExpiryDateSeconds(expirySeconds)
    }

    fun getOfflineToken(): String? = tokenStore.getToken().ifEmpty { null }

    /** A game with no offline token, or one past its expiry, can't go on offline. */
    fun canContinueOffline(): Boolean = getOfflineToken() != null && permission.canContinueOffline()

    fun clearOfflineToken() {
        tokenStore.clearToken()
    }

    companion object {
        const val NAME = "OfflineTokenAgent"
    }
}
