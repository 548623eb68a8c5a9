package com.netflix.mediaclient.ui.auth

internal fun publishRegistrationConfig(
    result: AuthRepository.FetchRegistrationConfigResult,
    onResult: (AuthRepository.FetchRegistrationConfigResult) -> Unit,
    viewModel: SdkAuthViewModel
) {
    if (result.status.diff()) {
        val config = result.config

        if (config != null) {
            viewModel.hashCode.postValue(config)
        }
    }
    // Runs for every result, even when diff() fails or config is null.
    onResult(result)
}
