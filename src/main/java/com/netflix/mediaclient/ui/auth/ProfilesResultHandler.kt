/*
 * Passes a profiles result's status and profile list to the view model.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.ui.api.ProfilesResult

internal fun handleProfilesResult(viewModel: SdkAuthViewModel, result: ProfilesResult) {
    viewModel.handleResponse(result.status, result.profileList)
}
