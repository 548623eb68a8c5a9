/*
 * Maps the gate's access results and locations onto client-logging models and declares the logging
 * contract the gate uses. toClResult turns Passed into success and Failed into failed.
 * toTrackingInfo puts the location's name under "origin" in a JSON payload and turns that payload
 * into TrackingInfo. PlayerGateClImpl uses toTrackingInfo both when starting navigation and when
 * logging a birthdate submit.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.game.mobile.ParentalGateResult
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.util.ProcFileReader

import org.json.JSONObject
import androidx.fragment.app.FragmentActivity
import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import com.netflix.games.player.access.ParentalGateResult as AccessParentalGateResult

public fun AccessParentalGateResult.toClResult(): ParentalGateResult {
    // This when has no else branch, so any new result value must get its own branch here before
    // the code compiles.
    return when (this) {
        AccessParentalGateResult.Passed -> ParentalGateResult.success
        AccessParentalGateResult.Failed -> ParentalGateResult.failed
    }
}

public fun PlayerGateLocation.toTrackingInfo(): TrackingInfo {
    val payload: JSONObject = JSONObject();
    payload.put("origin", location.name);
    return ProcFileReader.createTrackingInfo(payload);
}

/** Client logging and QoE navigation levels of the player (age) gate. */
interface PlayerGateCl {
    fun startNavigationLevel(activity: FragmentActivity?, appView: AppView?, location: PlayerGateLocation?)

    fun endNavigationLevel(activity: FragmentActivity?, appView: AppView?, reason: RenderCompletionReason, isDismissed: Boolean)

    fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, invalidAttempts: Int)
}
