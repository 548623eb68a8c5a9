/*
 * Turns platform presence into the status the UI shows.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.PresenceStatus

internal object PresenceMapper {
    @JvmStatic
    fun toSocialStatus(status: PresenceStatus): SocialStatus {
        return when (status) {
            PresenceStatus.ONLINE -> SocialStatus.Available
            // Offline maps to Away; NA is never produced here.
            PresenceStatus.OFFLINE -> SocialStatus.Away
        }
    }
}
