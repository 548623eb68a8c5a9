/*
 * Unpacks a ProfilesResult into status, profile list and current profile for
 * handleProfilesListResponse.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.ui.api.ProfilesResult

internal fun MenuSettingsViewModel.postProfilesList(profilesResult: ProfilesResult) {
    handleProfilesListResponse(profilesResult.status, profilesResult.profileList, profilesResult.currentProfile)
}
