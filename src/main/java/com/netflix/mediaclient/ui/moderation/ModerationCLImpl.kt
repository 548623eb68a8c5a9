/*
 * Turns actions on the moderation screens into logging events and hands them to a ClLogger. Button
 * presses become Selected events tied to a parent view. Navigation is tracked as a session:
 * logNavigateStart opens it and returns the session object. Callers pass that object to
 * logNavigateEnd or logNavigateFailed to close it.
 */
package com.netflix.mediaclient.ui.moderation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Each instance creates its own DefaultClLogger unless a logger is passed in, and that logger then
 * receives every event.
 */
public class ModerationCLImpl(private val clLogger: ClLogger = DefaultClLogger()) : ModerationCL {

    override fun logBackButtonPressed(parentView: AppView) {
        clLogger.logEvent(Selected(AppView.backButton, parentView, CommandValue.BackCommand, null))
    }

    override fun logErrorOccurred(errorType: ErrorType, reason: String) {
        // Only the error type, the reason text and the platform's game SDK type are filled in. The
        // other fields are sent as null or false.
        clLogger.logEvent(ErrorOccurred(null, errorType, null, ErrorDetails(reason, null, false, null, null), null, NetflixPlatformProvider.gameSdkType, null))
    }

    override fun logModerationAcknowledgementButtonPressed(parentView: AppView) {
        clLogger.logEvent(Selected(AppView.gameAcknowledgeModerationButton, parentView, CommandValue.SelectCommand, null))
    }

    override fun logNavigateEnd(session: Session) {
        clLogger.endSession(SessionEnded(session))
    }

    override fun logNavigateFailed(session: Session, reason: String) {
        // A failed navigation first logs an internalServer error event, whatever the reason. It
        // then closes the session as ActionFailed with the same reason.
        logErrorOccurred(ErrorType.internalServer, reason)
        clLogger.endSession(ActionFailed(session, reason))
    }

    /**
     * The Navigate event both starts the session and is returned as the Session handle, so that
     * same object must be passed back to end the session.
     */
    override fun logNavigateStart(appView: AppView, parentView: AppView, commandValue: CommandValue): Session {
        val navigate = Navigate(appView, parentView, commandValue, null)
        clLogger.startSession(navigate)

        return navigate
    }

    override fun logViewCommunityGuidelinesButtonPressed(parentView: AppView) {
        clLogger.logEvent(Selected(AppView.communityGuideline, parentView, CommandValue.SelectCommand, null))
    }

}
