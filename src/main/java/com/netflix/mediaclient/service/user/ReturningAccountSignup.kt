/*
 * Runs the returning-account confirmation step of signup. It sends a
 * ReturningAccountConfirmRequest with the given account id and the current app language, then
 * reports the outcome to an NgpSignupStepCallback. On success it marks the session's signup
 * complete when the returned flow state says so, records the logged-in preference and calls
 * onStepSuccess. Errors go straight to onStepFail with the status and flow state.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MSLClient
import com.netflix.mediaclient.service.user.request.ReturningAccountConfirmRequest
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

internal class ReturningAccountSignup(userAgent: UserAgentImpl, mslClient: MSLClient, logger: ClLogger) : BaseSignupStep(userAgent, mslClient, logger) {
    private fun notifyFailure(
        status: Status,
        flowState: SignupFlowState?,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        Log.i(
            "nf_useragent_signupReturningAccountConfirm",
            "${getLogTag()} returningAccountFailLogCLAndCallback $status"
        )
        callback.onStepFail(status, flowState)
    }

    fun notifySuccess(
        flowState: SignupFlowState?,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        Log.i(
            "nf_useragent_signupReturningAccountConfirm",
            "${getLogTag()} returningAccountSuccessLogCLAndCallback"
        )
        // Set before the callback runs, so code reacting to onStepSuccess already sees the
        // logged-in flag.
        PreferenceUtils.putBooleanPref(getUserAgent().context, "nf_user_status_loggedin", true)
        callback.onStepSuccess(flowState)
    }


    fun confirmReturningAccount(
        accountId: String,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        val stat = getUserAgent().getUserSession().getMslUser().getUserId()
        val currentAppLanguage = getUserAgent().getCurrentAppLanguage()
        // A missing MSL user id is only logged, and the request below is still sent.
        if (stat == null) {
            Log.e(
                "nf_useragent_signupReturningAccountConfirm",
                "This should NOT happen, userID must exist in MSL registry $stat"
            )
        }

        ReturningAccountConfirmRequest(
            getUserAgent().context,
            getUserAgent().getRequestClient(),
            accountId,
            currentAppLanguage,
            object : ReturningAccountConfirmRequest.Callback {
                override fun onSuccess(flowState: SignupFlowState?) {
                    // The session is flagged only when SignupUtils judges the flow state complete;
                    // the success callback fires either way.
                    if (SignupUtils.isSignupComplete(flowState)) {
                        getUserAgent().getUserSession().setSignupComplete(true)
                    }
                    notifySuccess(flowState, callback)
                }

                override fun onError(status: Status, flowState: SignupFlowState?) {
                    notifyFailure(status, flowState, callback)
                }
            }).send()
    }
}
