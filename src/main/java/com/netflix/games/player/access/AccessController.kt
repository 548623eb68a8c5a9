package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.EventRegistry

/**
 * What the game's access API asks of the player access service, each call under the service's own
 * name; the game's event handlers go to the SDK's event fan-out.
 */
internal class AccessController(private val service: PlayerAccessApi, private val events: EventRegistry) {
    /** Forgets the last access result and checks again. */
    suspend fun refresh() {
        service.reset()
        service.checkPlayerAccess()
    }

    suspend fun sync() {
        service.checkPlayerAccess()
    }

    suspend fun fetchAuthorizationCode(): NetflixResult<String> = service.getPlayerToken()

    fun fetchTransferInfo(): NetflixResult<PlayerTransferInfo> = service.getPlayerTransferInfo()

    fun hideButton(activity: Activity) {
        service.hideNetflixAccessButton(activity)
    }

    fun presentUpgrade() = service.showUpgradeMembership()

    fun registerHandler(handler: EventHandler) = service.subscribeAndNotify(handler)

    fun unregisterHandler(handler: EventHandler) = events.removeHandler(handler)

    suspend fun fetchAccess(showNetflixUi: Boolean): NetflixResult<PlayerAccessInfo> =
        service.requestPlayerAccess(showNetflixUi)

    fun showButton(activity: Activity, location: Location) {
        service.showNetflixAccessButton(activity, location)
    }

    suspend fun fetchParentalGate(): NetflixResult<ParentalGateResult> = service.showParentalGate()
}

/** The game gets a code or an error: a fetch that gave neither is the fetch's own "Null authorization code" (-1). */
internal fun NetflixResult<String>.mapResult(): NetflixResult<String> =
    if (data == null && error == null) NetflixResult.withError(-1, "Null authorization code") else this
