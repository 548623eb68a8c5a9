package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.Log

/** Client logging of the SDK's own UI: the floating menu button and its menu. */
interface SdkUICL {
    fun logShowNetflixAccessButtonApi()
    fun logHideNetflixAccessButtonApi()
    fun logGameMenuButtonClicked()
    fun logGameMenuButtonMenuShown()
}

object SdkUICLImpl : SdkUICL {
    private const val TAG = "nf_sdkUiCl"

    override fun logShowNetflixAccessButtonApi() {
        Log.i(TAG, "showNetflixAccessButton")
    }

    override fun logHideNetflixAccessButtonApi() {
        Log.i(TAG, "hideNetflixAccessButton")
    }

    // A click is a Navigate session to the game menu, opened and closed at once.
    override fun logGameMenuButtonClicked() {
        Logger.endSession(Logger.startSession(Navigate(AppView.netflixGameMenu, null, CommandValue.SelectCommand, null)))
    }

    override fun logGameMenuButtonMenuShown() {
        Logger.logEvent(Presented(AppView.netflixGameMenu, false, null))
    }
}
