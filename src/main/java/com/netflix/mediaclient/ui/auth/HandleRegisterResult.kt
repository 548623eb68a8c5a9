/*
 * Splits a registration submit result into its three parts for the view model's handler.
 */
package com.netflix.mediaclient.ui.auth

internal fun handleRegisterResult(
    viewModel: SdkAuthViewModel,
    result: AuthRepository.FetchRegistrationSubmitResult
) {
    viewModel.handleRegisterSubmitResponse(
        result.status,
        result.inputFields,
        result.flowState
    )
}
