package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.Session
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import org.json.JSONObject

/** Client logging of the guest welcome screen (WelcomeGuestClImpl). */
interface WelcomeGuestCl {
    fun logBillboardImpression()
    fun logSignIn()
    fun logPlayAsGuestSessionStart(): Session
    fun logPlayAsGuestCSessionSuccessful(session: Session)
    fun logPlayAsGuestCSessionFailed(session: Session, errorCode: String)
}

/** Tracking of the guest welcome billboard, logged with its impression. */
data class WelcomeGuestBillboardTrackingInfo(
    val type: String,
    val location: String,
    val imageKey: String,
) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject()
        .put("type", type)
        .put("location", location)
        .put("imageKey", imageKey)
}

/** What the guest welcome screen's buttons send to WelcomeGuestViewModel. */
sealed class WelcomeGuestUiEvent : UiEvent {
    object OnPlayAsGuestClicked : WelcomeGuestUiEvent()
    object OnSignInClicked : WelcomeGuestUiEvent()
}

/** What the guest welcome screen logs through WelcomeGuestViewModel.clEventHandler. */
sealed class WelcomeGuestClEvent : ClEvent {
    object OnBillboardImpression : WelcomeGuestClEvent()
}
