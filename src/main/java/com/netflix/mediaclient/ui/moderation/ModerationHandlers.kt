package com.netflix.mediaclient.ui.moderation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.game.ErrorType

/** Client logging of the moderation notice. */
interface ModerationCL {
    fun logBackButtonPressed(parentView: AppView)
    fun logErrorOccurred(errorType: ErrorType, reason: String)
    fun logModerationAcknowledgementButtonPressed(parentView: AppView)
    fun logNavigateEnd(session: Session)
    fun logNavigateFailed(session: Session, reason: String)

    /** Starts a Navigate session and returns it, to be ended by logNavigateEnd or logNavigateFailed. */
    fun logNavigateStart(view: AppView, previousView: AppView, command: CommandValue): Session
    fun logViewCommunityGuidelinesButtonPressed(parentView: AppView)
}

/** What the moderation notice asks of its host screen. */
interface ModerationActionHandler {
    fun showCommunityGuidelines(playerId: String?)
    fun showToast(messageResId: Int)
    fun dismiss(interacted: Boolean)
    fun checkPlayerAccess()
}
