/*
 * Queries answer through a Callback, while the button, upgrade and gate calls drive Netflix UI.
 * Handlers added by registerEventHandler receive access changes until unregisterEventHandler
 * removes them.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback

/**
 * Player access: the player's Netflix sign-in state, the access button and the parental gate.
 */
interface AccessApi {
    fun getPlayerAuthorizationCode(callback: Callback<String>)

    fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>)

    fun hideNetflixAccessButton(activity: Activity)

    fun presentUpgradeMembership()

    fun registerEventHandler(handler: EventHandler)

    fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    fun showNetflixAccessButton(activity: Activity)

    /**
     * The one-argument overload takes no location, so its placement is up to the implementation.
     */
    fun showNetflixAccessButton(activity: Activity, location: Location)

    /**
     * Use requestPlayerAccess in new code.
     */
    @Deprecated(message = "Use requestPlayerAccess instead", ReplaceWith("requestPlayerAccess()"))
    fun showNetflixAccessUIIfNecessary()

    fun showParentalGateModal(callback: Callback<ParentalGateResult>)

    fun unregisterEventHandler(handler: EventHandler)
}
