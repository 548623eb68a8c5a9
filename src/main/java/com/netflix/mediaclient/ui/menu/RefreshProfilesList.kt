/*
 * Passes a profile refresh status unchanged to handleRefreshProfilesResponse.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.Status

internal fun MenuSettingsViewModel.postRefreshProfilesResponse(status: Status) {
    handleRefreshProfilesResponse(status)
}
