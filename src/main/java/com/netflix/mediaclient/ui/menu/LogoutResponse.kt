/*
 * Forwards a logout status to handleLogoutResponse, passing its error flag separately.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.Status

internal fun MenuSettingsViewModel.postLogoutResponse(status: Status) {
    handleLogoutResponse(status, status.isError())
}
