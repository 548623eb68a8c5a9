/*
 * Turns menu interactions into client-log events. Each tap logs a Selected event from the game
 * menu view to the tapped element's view. Errors log an ErrorOccurred tagged with the gameplay
 * session id given at construction, which may be null.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType

/** Client logging of the Netflix menu: what the player selects in it, and its errors. */
class MenuCL(private val gamePlaySessionId: String?) {

    private fun selected(view: AppView) {
        Logger.logEvent(Selected(view, AppView.netflixGameMenu, CommandValue.SelectCommand, null))
    }

    fun logAchievementsTapped() = selected(AppView.achievementsList)

    fun logFriendsListTapped() = selected(AppView.gameSocialFriendsList)

    fun logGuestSignInButtonClicked() = selected(AppView.signInButton)

    fun logGuestStartMembershipButtonClicked() = selected(AppView.getStartedButton)

    /**
     * The numeric code is sent as a string. The error type is always internalServer, whatever the
     * message says.
     */
    fun logErrorOccurred(message: String, code: Int) {
        Logger.logEvent(
            ErrorOccurred(null, null, ErrorType.internalServer, ErrorDetails(message, code.toString(), false, null, null), gamePlaySessionId)
        )
    }
}
