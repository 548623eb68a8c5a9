/*
 * Declares the client-logging calls of the account-transfer screen. Each call that returns a
 * Session opens a logged span. That Session is what the matching End, Success or Failure call
 * takes back, so the caller keeps it between the two calls.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.model.event.session.Session

/** Client logging of the account-transfer screen (AccountTransferClImpl). */
interface AccountTransferCl {
    fun logNavigateBack()
    fun logNavigateConfirmationBackStart(): Session
    fun logNavigateConfirmationBackEnd(session: Session)
    fun logNavigateConfirmationContinue(): Session
    /**
     * The failure call takes the error code as a string alongside the session it closes;
     * logNavigateMergeContinueFailure does the same for the merge step.
     */
    fun logNavigateConfirmationContinueFailure(session: Session, errorCode: String)
    fun logNavigateConfirmationContinueSuccess(session: Session)
    fun logNavigateMergeContinue(): Session
    fun logNavigateMergeContinueFailure(session: Session, errorCode: String)
    fun logNavigateMergeContinueSuccess(session: Session)
    fun logPresentationConfirmationStart()
    fun logPresentationConfirmationEnd()
    fun logSelectedGuestProgress()
    fun logSelectedMemberProgress()
}
