/*
 * Posts the login config's country list to the view model's live data; failure, a null config or
 * null countries posts nothing.
 */
package com.netflix.mediaclient.ui.auth

internal fun publishLoginConfig(result: AuthRepository.FetchLoginConfigResult, viewModel: SdkAuthViewModel) {
    if (result.status.isSucceeded) {
        val config = result.config
        if (config != null) {
            val metric = config.countries
            if (metric != null) {
                viewModel._countries.postValue(metric)
            }
        }
    }
}
