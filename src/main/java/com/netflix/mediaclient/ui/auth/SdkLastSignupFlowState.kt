/*
 * Process-wide flags recording whether the user entered signup.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

object SdkLastSignupFlowState {

    @Volatile
    var lastSignupFlowState: SignupFlowState? = null

    @Volatile
    private var signupInit = false

    fun setSignupInit() {
        signupInit = true
    }

    fun wasInSignup(): Boolean {
        // Either signal counts; nothing here resets the init flag once set.
        return signupInit || lastSignupFlowState != null
    }

}
