/*
 * Resumes a waiting coroutine when a signup step finishes, wrapping the outcome in
 * StatusWithFlowState. Failure does not resume with an exception: it resumes normally with the
 * failing status and whatever flow state came back, which may be null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CancellableContinuation

class SignupStepImpl(
    @JvmField internal val continuation: CancellableContinuation<StatusWithFlowState>
) : UserAgent.NgpSignupStepCallback {

    override fun onSignupStepSuccess(signupFlowState: SignupFlowState) {
        val state = StatusWithFlowState(CommonStatus.OK, signupFlowState)
        // The success path always reports CommonStatus.OK. Resuming twice throws
        // IllegalStateException, so only one of these callbacks may run per instance.
        continuation.resumeWith(Result.success(state))
    }

    override fun onSignupStepFail(status: Status, signupFlowState: SignupFlowState?) {
        // A null signupFlowState is forwarded as null.
        continuation.resumeWith(Result.success(StatusWithFlowState(status, signupFlowState)))
    }
}
