/*
 * Logs analytics events for the guest welcome screen. The billboard impression goes through the
 * injected ClLogger as a Presented event, while sign-in and play-as-guest taps open Navigate
 * sessions on the static Logger. Only the play-as-guest session is returned, so the caller can
 * later close it with either the success or the failure method; the sign-in session is not closed
 * anywhere in this class.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

/**
 * Default implementation of the CL logger
 */
class WelcomeGuestClImpl(
    private val logger: ClLogger = DefaultClLogger(),
) : WelcomeGuestCl {
    /**
     * The billboard impression is sent with fixed tracking values: "game", "nmLanding" and
     * "static".
     */
    override fun logBillboardImpression() {
        logger.logEvent(
            Presented(
                AppView.billboard,
                true,
                WelcomeGuestBillboardTrackingInfo("game", "nmLanding", "static"),
            ),
        )
    }

    override fun logSignIn() {
        Logger.startSession(
            Navigate(
                AppView.signInButton,
                AppView.nmLanding,
                null,
                null,
            ),
        )
    }

    /**
     * The same Session object that is started here is returned, so its id matches when one of the
     * end methods below closes it.
     */
    override fun logPlayAsGuestSessionStart(): Session {
        val sessionToLog: Session = Navigate(
            AppView.playAsGuestButton,
            AppView.nmLanding,
            null,
            null,
        )
        Logger.startSession(sessionToLog)
        return sessionToLog
    }

    override fun logPlayAsGuestCSessionSuccessful(session: Session) {
        // Success closes the session by its id alone.
        Logger.endSession(session.id)
    }

    override fun logPlayAsGuestCSessionFailed(
        session: Session,
        errorCode: String,
    ) {
        // Failure closes the session by wrapping it in ActionFailed along with the caller's error
        // code.
        Logger.endSession(ActionFailed(session, errorCode))
    }
}
