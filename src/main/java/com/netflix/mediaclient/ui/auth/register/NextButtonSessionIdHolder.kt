package com.netflix.mediaclient.ui.auth.register

/**
 * The client-logging session the sign-up form's next button starts (RegisterFragment); the
 * confirm-trial screen that follows ends it (ConfirmTrialDialogFragment).
 */
object NextButtonSessionIdHolder {
    @Volatile
    var sessionId: Long? = null
}
