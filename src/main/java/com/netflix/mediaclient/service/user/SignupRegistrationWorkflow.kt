/*
 * Submits signup registration input through a SignupRegistrationStep and relays the result to the
 * caller's NgpSignupStepCallback. submitRegistration reads the MSL registry and user type, decides
 * whether the step reuses the existing guest MSL tokens, and executes the step with an inner
 * callback. On success the inner callback records account creation when the flow state reports it,
 * then forwards. On failure it forwards the status and state unchanged.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.signup.SignupRegistrationStep
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

class SignupRegistrationWorkflow(
    userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    clLogger: ClLogger
) : SignupWorkflow(userAgent, mslAgent, clLogger) {

    companion object {
        /**
         * Invoke call back with signup flow state.
         */
        private fun onSignupSuccess(
            impl: SignupRegistrationWorkflow,
            signupFlowState: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_useragent_signup",
                impl.logTag() + " registrationSubmitSuccessLogCLAndCallback"
            )
            // Exceptions from the caller's success handler are caught and logged here instead of
            // being propagated.
            try {
                callback.onSignupStepSuccess(signupFlowState)
            } catch (e: Exception) {
                Log.e(
                    "nf_useragent_signup",
                    "Exception in onSignupStepSuccess",
                    e
                )
            }
        }

        /**
         * Invoke call back with status and signup flow state.
         */
        private fun onSignupFail(
            impl: SignupRegistrationWorkflow,
            status: Status,
            signupFlowState: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_useragent_signup",
                impl.logTag() + " registrationSubmitFailLogCLAndCallback " + status
            )
            callback.onSignupStepFailure(status, signupFlowState)
        }
    }

    fun submitRegistration(
        flowId: String,
        inputFields: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        val credentialUserId: String? = userAgent
            .userState
            .mslRegistry
            .userId
        val preferredLanguage: String = userAgent.getCurrentAppLanguage()
        // An existing MSL user ID is only logged as an error, and the registration still goes
        // ahead.
        if (credentialUserId != null) {
            Log.e(
                "nf_useragent_signup",
                "This should NOT happen, userID exist in MSL registry $credentialUserId"
            )
        }

        // This flag is passed to the step as shouldUseExistingMslHeader, so the step's header
        // choice and the registry setup below follow the same user-type test.
        val shouldUseExistingMslHeader = UserType.isGuest(
            userAgent.userState.userType
        )
        if (!shouldUseExistingMslHeader) {
            // Not a guest: register with a temporary profile ID
            userAgent.userState.mslRegistry.setProfileId("TEMP_PROFILE_ID")
        } else {
            Log.d(
                "nf_useragent_signup",
                "use existing guest tokens so this is not new account registration - SignupRegistrationSubmitWorkflow"
            )
        }
        val eventCallback: SignupRegistrationStep.Callback = object : SignupRegistrationStep.Callback {
            override fun onFailure(status: Status, signupFlowState: SignupFlowState?) {
                onSignupFail(
                    this@SignupRegistrationWorkflow,
                    status,
                    signupFlowState,
                    callback
                )
            }

            override fun onSuccess(signupFlowState: SignupFlowState?) {
                // Account creation is recorded in userState before the caller's callback runs, so
                // the caller sees the updated state.
                if (SignupStates.isAccountCreated(signupFlowState)) {
                    userAgent.userState.setAccountCreated(true)
                }
                onSignupSuccess(
                    this@SignupRegistrationWorkflow,
                    signupFlowState,
                    callback
                )
            }
        }
        // The preferred language was read at the start, before the registry change, and the step
        // reports back only through eventCallback.
        SignupRegistrationStep(
            userAgent.context,
            userAgent.serviceClient,
            flowId,
            inputFields,
            preferredLanguage,
            shouldUseExistingMslHeader,
            eventCallback
        ).execute()
    }
}
