/*
 * Wraps a signup-step callback for password sign-in. Each outcome is logged with the manager's log
 * prefix, recorded as a SignInSucceeded or SignInFailed event with the password auth type, and
 * then passed on unchanged to the wrapped callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.util.StringDecoder
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.cl.model.event.discrete.game.SignInSucceeded
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.volley.SignupStepResultListener
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

class SignInEventCallback(
    private val manager: NgpLoginManager,
    private val callback: UserAgent.NgpSignupStepCallback
) : SignupStepResultListener {

    override fun onSignupStepSucceeded(signupFlowState: SignupFlowState?) {
        Log.debug(logTag, manager.logPrefix + successLogMessage)
        Logger.INSTANCE.logEvent(SignInSucceeded(AuthType.password))
        callback.onSignupStepSucceeded(signupFlowState)
    }

    override fun onSignupStepFailed(status: Status, signupFlowState: SignupFlowState?) {
        // The failure status is appended to the log text, so the log line records why the step
        // failed.
        Log.debug(logTag, manager.logPrefix + failureMessagePrefix + status)
        Logger.INSTANCE.logEvent(SignInFailed(AuthType.password))
        callback.onSignupStepFailed(status, signupFlowState)
    }

    private companion object {
        /**
         * These log texts are decoded once, when the companion object is first used, and are
         * shared by every instance.
         */
        val logTag: String = StringDecoder.decode("")
        val failureMessagePrefix: String = StringDecoder.decode("")
        val successLogMessage: String = StringDecoder.decode("")
    }
}
