/*
 * Sends account transfer UI interactions to a ClLogger, which is a DefaultClLogger unless another
 * one is passed in. A back navigation from the transfer screen starts and ends its session at
 * once. The other navigations return the session they started, and the caller must hand it back to
 * the matching BackEnd, Success or Failure method. Those methods end the session as SessionEnded,
 * or as ActionFailed with an error code. The confirmation presentation session is instead kept in
 * pendingSession between its start and end calls. Progress selections are logged as single events
 * with no session.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.Presentation
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger as ClLoggerImpl

class AccountTransferClImpl(private val clLogger: ClLogger = ClLoggerImpl()) : AccountTransferCl {
    /**
     * Set only by logPresentationConfirmationStart and cleared by logPresentationConfirmationEnd.
     * A second start before an end replaces the stored session without ending it.
     */
    private var pendingSession: Session? = null

    override fun logNavigateBack() {
        // Nothing happens between start and end, so this session is opened and closed immediately.
        val session = Navigate(AppView.backButton, AppView.gameProgressTransfer, null, null)
        clLogger.startSession(session)
        clLogger.endSession(SessionEnded(session))
    }

    override fun logNavigateConfirmationBackStart(): Session {
        val session = Navigate(AppView.backButton, AppView.moveToProfileConfirmation, null, null)
        clLogger.startSession(session)
        return session
    }

    override fun logNavigateConfirmationBackEnd(session: Session) {
        clLogger.endSession(SessionEnded(session))
    }

    override fun logNavigateConfirmationContinue(): Session {
        val session = Navigate(AppView.continueButton, AppView.gameProgressTransfer, null, null)
        clLogger.startSession(session)
        return session
    }

    override fun logNavigateConfirmationContinueFailure(session: Session, errorCode: String) {
        // Failure closes the session with ActionFailed and the given errorCode, where success
        // would use SessionEnded.
        clLogger.endSession(ActionFailed(session, errorCode))
    }

    override fun logNavigateConfirmationContinueSuccess(session: Session) {
        clLogger.endSession(SessionEnded(session))
    }

    override fun logNavigateMergeContinue(): Session {
        // This builds the same button and view pair as logNavigateConfirmationContinue, so the two
        // are told apart only by which method the caller uses.
        val session = Navigate(AppView.continueButton, AppView.gameProgressTransfer, null, null)
        clLogger.startSession(session)
        return session
    }

    override fun logNavigateMergeContinueFailure(session: Session, errorCode: String) {
        clLogger.endSession(ActionFailed(session, errorCode))
    }

    override fun logNavigateMergeContinueSuccess(session: Session) {
        clLogger.endSession(SessionEnded(session))
    }

    override fun logPresentationConfirmationStart() {
        val session = Presentation(AppView.moveToProfileConfirmation, null)
        clLogger.startSession(session)
        pendingSession = session
    }

    override fun logPresentationConfirmationEnd() {
        // When nothing is pending, for example after an earlier end call, this logs nothing.
        pendingSession?.let {
            clLogger.endSession(SessionEnded(it))
            pendingSession = null
        }
    }

    override fun logSelectedGuestProgress() {
        // Selected is a discrete event, so no session is started or ended.
        clLogger.logEvent(Selected(AppView.keepGuestProgressButton, AppView.gameProgressTransfer, CommandValue.SelectCommand, null))
    }

    override fun logSelectedMemberProgress() {
        clLogger.logEvent(Selected(AppView.keepRegisteredMemberProgressButton, AppView.gameProgressTransfer, CommandValue.SelectCommand, null))
    }
}
