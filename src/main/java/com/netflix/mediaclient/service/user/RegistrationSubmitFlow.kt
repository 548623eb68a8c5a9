/*
 * Builds an NgpSignupRegistrationSubmit on each call, submits it at once, and passes its result on
 * to the caller's sign-up step callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.signup.NgpSignupRegistrationSubmit
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * The sign-up step that submits the registration details; where the SDK config offers a game
 * trial, the registration is for the trial only.
 */
class RegistrationSubmitFlow(private val userAgent: UserAgentImpl, mslAgent: MslAgent, logger: ClLogger) {
    /**
     * The context, GraphQL client and app language are taken from the user agent on every call.
     */
    fun start(flowKey: String, fields: NGPSignupRegistrationInputFields, callback: UserAgent.NgpSignupStepCallback) {
        // Read on each start: when no SdkConfigAgent is registered, or its game trial is off,
        // trialOnly is false.
        val trialOnly = userAgent.serviceRegistry.getAgent(SdkConfigAgent::class.java)?.isGameTrialEnabled == true
        NgpSignupRegistrationSubmit(
            userAgent.context,
            userAgent.getGraphQLClient(),
            flowKey,
            fields,
            userAgent.currentAppLanguage,
            trialOnly,
            object : NgpSignupRegistrationSubmit.Callback {
                // Success and failure map one to one onto the step callback; on failure the flow
                // state may be null.
                override fun onSuccess(signupFlowState: SignupFlowState) = callback.onSignupStepSuccess(signupFlowState)

                override fun onFailure(status: Status, signupFlowState: SignupFlowState?) =
                    callback.onSignupStepFail(status, signupFlowState)
            },
        ).submit()
    }
}
