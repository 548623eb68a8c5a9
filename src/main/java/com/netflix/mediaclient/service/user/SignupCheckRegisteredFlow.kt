/*
 * Wraps one SignupReturningAccountContinueRequest per call, executes it at once, and sends its
 * answer to the caller's sign-up step callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.requests.SignupReturningAccountContinueRequest
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** The sign-up step that goes on with an account the backend already knows (a returning account). */
class SignupCheckRegisteredFlow(private val userAgent: UserAgentImpl, mslAgent: MslAgent, logger: ClLogger) {
    /**
     * Only the flow key and the app language go with the request; no registration fields are sent.
     */
    fun start(flowKey: String, callback: UserAgent.NgpSignupStepCallback) {
        SignupReturningAccountContinueRequest(
            userAgent.context,
            userAgent.getGraphQLClient(),
            flowKey,
            userAgent.currentAppLanguage,
            object : SignupReturningAccountContinueRequest.MetricCallback {
                override fun onSuccess(signupFlowState: SignupFlowState) = callback.onSignupStepSuccess(signupFlowState)

                // On failure the flow state may be null, and it is passed on unchanged.
                override fun onFailure(status: Status, signupFlowState: SignupFlowState?) =
                    callback.onSignupStepFail(status, signupFlowState)
            },
        ).execute()
    }
}
