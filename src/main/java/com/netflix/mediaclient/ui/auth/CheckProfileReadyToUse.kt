/*
 * Passes the repository's profile-readiness answer to the given callback.
 */
package com.netflix.mediaclient.ui.auth

internal suspend fun checkProfileReadyToUse(onResult: (Boolean) -> Unit, viewModel: SdkAuthViewModel) {
    onResult(viewModel.authRepository.isProfileReadyToUse())
}
