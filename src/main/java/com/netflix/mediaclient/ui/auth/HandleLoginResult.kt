/*
 * Forwards a login status and signup flow state unchanged to the view model's login-response
 * handler.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

internal fun handleLoginResult(viewModel: SdkAuthViewModel, status: Status, state: SignupFlowState) {
    viewModel.handleLoginResponse(status, state)
}
