/*
 * On app foreground, waits until the manager is ready, then fetches the access result. It shows
 * the access UI without auto-flush when shouldShowUi allows it, and otherwise acts only if access
 * is granted.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.Log

internal suspend fun PlayerAccessManager.showUiOnAppForeground() {
    ensureReady()
    val result = getAccessResult("app_foregrounded")
    if (shouldShowUi(result)) {
        Log.info("nf_AccessServiceImpl", "Showing Netflix UI on app foreground")
        showAccessUi(result, autoFlush = false)
    } else if (result.state == AccessState.PLAYER_ACCESS_OK) {
        // Access is granted: finish any open moderation activity
        uiProvider.getSdkUiApi().completeModerationActivity(null)
    }
}
