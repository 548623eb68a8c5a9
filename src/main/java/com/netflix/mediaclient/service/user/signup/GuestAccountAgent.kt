package com.netflix.mediaclient.service.user.signup

import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** The guest account's creation: its log tag and the result of [CreateGuestAccount]. */
object GuestAccountAgent : LogTag("nf_guestaccount") {
    sealed class CreateGuestAccountResult {
        /** The guest account was made: the flow's state and the account the guest plays in. */
        class Success(val state: SignupFlowState, val accountFields: AccountFields) : CreateGuestAccountResult() {
            companion object {
                fun build(state: SignupFlowState, accountFields: AccountFields) = Success(state, accountFields)
            }
        }

        class Failure(val status: Status, val state: SignupFlowState?) : CreateGuestAccountResult()
    }
}
