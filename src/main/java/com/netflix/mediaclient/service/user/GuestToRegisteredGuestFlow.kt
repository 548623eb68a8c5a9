/*
 * Builds a SignupGuestUpgrade request for one guest upgrade step, sends it right away, and passes
 * its answer on to the caller's sign-up step callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.SignupGuestUpgrade
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/** The sign-up step that registers the signed-in guest (with the given details) as a registered guest. */
class GuestToRegisteredGuestFlow(private val userAgent: UserAgentImpl, mslAgent: MslAgent, logger: ClLogger) {
    /**
     * Takes the context, GraphQL client and app language from the user agent on every call, so
     * each start builds a new request.
     */
    fun start(flowKey: String, fields: NGPSignupRegistrationInputFields, callback: UserAgent.NgpSignupStepCallback) {
        SignupGuestUpgrade(
            userAgent.context,
            userAgent.getGraphQLClient(),
            flowKey,
            fields,
            userAgent.currentAppLanguage,
            object : SignupGuestUpgrade.Callback {
                override fun onSuccess(signupFlowState: SignupFlowState) = callback.onSignupStepSuccess(signupFlowState)

                // On failure the flow state may be null, and it is passed on unchanged.
                override fun onFailure(status: Status, signupFlowState: SignupFlowState?) =
                    callback.onSignupStepFail(status, signupFlowState)
            },
        ).requestUpgrade()
    }
}
