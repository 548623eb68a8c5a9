/*
 * Reacts to each authentication value by finishing the auth screen with success, but only when
 * signed in, not busy, and the saved flow is one of five listed flows.
 */
package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

class AuthFlowCollector(private val viewModel: SdkAuthViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(isAuthenticated: Boolean) {
        val authFlow = viewModel.savedStateHandle.get<SdkAuthViewModel.AuthFlow>(
            "KEY_STATE_AUTH_FLOW"
        )

        // A null or unlisted saved flow falls to the else branch, so no event is sent.
        if (!viewModel.isBusy.get() && isAuthenticated && when (authFlow) {
                SdkAuthViewModel.AuthFlow.WELCOME,
                is SdkAuthViewModel.AuthFlow.LOGIN,
                is SdkAuthViewModel.AuthFlow.REGISTER,
                is SdkAuthViewModel.AuthFlow.SIGN_UP,
                is SdkAuthViewModel.AuthFlow.WEB_BROWSER -> true

                else -> {
                    false
                }
            }) {
            viewModel.sendEvent(SdkAuthViewModel.Event.FinishWithSuccess)
        }
    }
}
