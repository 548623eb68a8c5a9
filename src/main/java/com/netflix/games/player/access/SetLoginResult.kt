/*
 * Stores a login outcome as the current access result, with the given state, an OK status and both
 * trailing fields null, logged as onLogin.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status

internal suspend fun PlayerAccessManager.setLoginResult(
    accessState: AccessState
) {
    setAccessResult(
        result = PlayerAccessResult(
            accessState,
            CommonStatus.OK as Status,
            null,
            null
        ),
        logEvent = "onLogin"
    )
}
