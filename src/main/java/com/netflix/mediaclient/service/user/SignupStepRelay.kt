/*
 * Relays results from a SignupStepListener to a UserAgent.NgpSignupStepCallback and logs each
 * outcome under the service's log prefix. On success it also stores a true boolean preference in
 * the app context before forwarding the flow state. On failure it logs the status and forwards it
 * with the optional state. The log tag, message pieces and preference key are companion fields,
 * which initStrings sets when the companion loads.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.volley.SignupStepListener
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

class SignupStepRelay(
    @JvmField internal val service: SignupServiceImpl,
    @JvmField internal val callback: UserAgent.NgpSignupStepCallback
) : SignupStepListener {

    override fun onSignupFlowState(signupFlowState: SignupFlowState?) {
        Log.debug(logTag, service.logPrefix + successSuffix)
        // The preference is written before the callback runs, so code reached from the callback
        // already sees it as true.
        PreferenceUtils.putBoolean(service.serviceContext.appContext, prefKey, true)
        callback.onSignupFlowState(signupFlowState)
    }

    override fun onSignupFailed(status: Status, signupFlowState: SignupFlowState?) {
        Log.debug(logTag, service.logPrefix + failurePrefix + status)
        // Only logging happens here. The preference is left untouched and the nullable state is
        // forwarded as is.
        callback.onSignupFailed(status, signupFlowState)
    }

    companion object {
        @JvmField internal var failurePrefix: String? = null
        @JvmField internal var logTag: String? = null
        @JvmField internal var successSuffix: String? = null
        @JvmField internal var prefKey: String? = null

        init {
            // This runs once on first use of the companion, so the fields are set before any relay
            // logs or writes the preference.
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit true, the method first calls itself with false, which sets all four
            // fields. It then assigns them again below.
            if (reinit) {
                initStrings(false)
            }
            failurePrefix = StringDecodingContinuation.decode("")
            logTag = StringDecodingContinuation.decode("")
            successSuffix = StringDecodingContinuation.decode("")
            prefKey = StringDecodingContinuation.decode("")
        }
    }
}
