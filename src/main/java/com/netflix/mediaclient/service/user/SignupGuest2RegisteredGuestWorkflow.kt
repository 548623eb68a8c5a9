/*
 * Submits registration input for a user in guest mode through a Guest2RegisteredStep and relays
 * the outcome to the caller's NgpSignupStepCallback. submitRegistration prepares the MSL registry,
 * builds an inner callback and executes the step. On success the inner callback marks the account
 * created when the returned flow state says so, then forwards. On failure it forwards the status
 * and state unchanged. The companion helpers take the workflow instance explicitly so they can use
 * its logTag.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.signup.Guest2RegisteredStep
import com.netflix.mediaclient.util.DebugUtil
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

class SignupGuest2RegisteredGuestWorkflow(
    userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    clLogger: ClLogger
) : SignupWorkflow(userAgent, mslAgent, clLogger) {

    companion object {
        /**
         * Invoke call back with signup flow state.
         */
        private fun onSignupSuccess(
            impl: SignupGuest2RegisteredGuestWorkflow,
            signupFlowState: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_guest2RegisteredGuestWorkflow",
                impl.logTag() + " SignupGuest2RegisteredGuestWorkflow Success"
            )
            try {
                callback.onSignupStepSuccess(signupFlowState)
            } catch (e: Exception) {
                Log.e(
                    "nf_guest2RegisteredGuestWorkflow",
                    "Exception in onSignupStepSuccess",
                    e
                )
            }
        }

        /**
         * Invoke call back with status and signup flow state.
         */
        private fun onSignupFail(
            impl: SignupGuest2RegisteredGuestWorkflow,
            status: Status,
            signupFlowState: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_guest2RegisteredGuestWorkflow",
                impl.logTag() + " SignupGuest2RegisteredGuestWorkflow Fail " + status
            )
            callback.onSignupStepFailure(status, signupFlowState)
        }
    }

    fun submitRegistration(
        flowId: String,
        inputFields: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        // The app language is read before any registry change and passed unchanged to the step.
        val preferredLanguage = userAgent.getCurrentAppLanguage()
        // The guest test reads the user type held in userState. Debug builds stop with an
        // exception for any other type, and release builds carry on with the registration.
        if (!UserType.isGuest(
                userAgent.userState.userType
            )
        ) {
            if (DebugUtil.isDebugBuild()) {
                throw IllegalStateException(
                    "SignupGuest2RegisteredGuestWorkflow should be used with guest mode userType: "
                            + userAgent.userState.userType
                )
            }

            // Not a guest: register with a temporary profile ID
            userAgent.userState.mslRegistry
                .setProfileId("TEMP_PROFILE_ID")
        }
        val eventCallback: Guest2RegisteredStep.Callback =
            object : Guest2RegisteredStep.Callback {
                override fun onFailure(status: Status, signupFlowState: SignupFlowState?) {
                    onSignupFail(
                        this@SignupGuest2RegisteredGuestWorkflow,
                        status,
                        signupFlowState,
                        callback
                    )
                }

                override fun onSuccess(signupFlowState: SignupFlowState?) {
                    // The account-created flag is set before the caller hears of success, so the
                    // caller's callback already sees the updated user state.
                    if (SignupStates.isAccountCreated(signupFlowState)) {
                        userAgent.userState
                            .setAccountCreated(true)
                    }
                    onSignupSuccess(
                        this@SignupGuest2RegisteredGuestWorkflow,
                        signupFlowState,
                        callback
                    )
                }
            }
        // The step receives the service client and reports back only through eventCallback, and
        // submitRegistration itself returns nothing.
        Guest2RegisteredStep(
            userAgent.context,
            userAgent.serviceClient,
            flowId, inputFields, preferredLanguage,
            eventCallback
        ).execute()
    }
}
