/*
 * Posts a successful, non-null registration config to the view model.
 */
package com.netflix.mediaclient.ui.auth

internal fun publishRegistrationConfig(
    result: AuthRepository.FetchRegistrationConfigResult,
    onResult: (AuthRepository.FetchRegistrationConfigResult) -> Unit,
    viewModel: SdkAuthViewModel
) {
    if (result.status.isSucceeded) {
        val config = result.config

        if (config != null) {
            viewModel._registrationConfig.postValue(config)
        }
    }
    // Runs whatever the status or config, so the caller always hears back.
    onResult(result)
}
