/*
 * Resumes a suspended coroutine with a StatusWithFlowState when a signup step finishes. Success is
 * paired with CommonStatus.OK and a non-null flow state, while failure keeps the given status and
 * a flow state that may be null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SignupStepCallback(
    private val continuation: CancellableContinuation<StatusWithFlowState>
) : UserAgent.NgpSignupStepCallback {

    override fun onSignupStepSuccess(signupFlowState: SignupFlowState) {
        val statusWithFlowState = StatusWithFlowState(CommonStatus.OK, signupFlowState)
        continuation.resume(statusWithFlowState)
    }

    override fun onSignupStepFail(status: Status, signupFlowState: SignupFlowState?) {
        continuation.resume(StatusWithFlowState(status, signupFlowState))
    }
}
