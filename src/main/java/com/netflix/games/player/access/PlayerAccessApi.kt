package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.NetflixResult
import kotlinx.coroutines.flow.Flow

/**
 * The player access service (PlayerAccessService): checks access, keeps the access state and shows
 * the Netflix screens the state asks for.
 */
interface PlayerAccessApi {
    suspend fun checkPlayerAccess(): AccessCheckResult

    suspend fun requestPlayerAccess(showNetflixUi: Boolean): NetflixResult<PlayerAccessInfo>

    /**
     * Forgets the last access result, so the next check starts over.
     */
    suspend fun reset()

    fun observeAccessResults(): Flow<AccessCheckResult>

    fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo>

    suspend fun getPlayerToken(): NetflixResult<String>

    fun subscribe(handler: EventHandler)

    fun subscribeAndNotify(handler: EventHandler)

    fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit>

    fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit>

    suspend fun showParentalGate(): NetflixResult<ParentalGateResult>

    fun showUpgradeMembership()
}
