/*
 * Converts a stored SocialPlayerEntry into the SocialPlayerUiModel the UI renders, copying fields
 * one-to-one except presence, which is translated to a UiPresence.
 */
package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.ui.models.SocialPlayerUiModel
import com.netflix.games.social.ui.models.UiPresence

fun SocialPlayerEntry.toUiModel(): SocialPlayerUiModel =
    SocialPlayerUiModel(
        ucid = ucid,
        name = handle,
        imageUrl = avatarUrl,
        presenceEvidences = socialEvidences,
        relationship = relationship,
        presenceAppTitle = presenceAppTitle,
        presenceAppId = presenceAppId,
        relationshipStartTime = playerBlockedTimestamp,
        presence =
            when (presence) {
                // Only ONLINE and OFFLINE have their own UI presence; every other status becomes
                // NA.
                PresenceStatus.ONLINE -> UiPresence.Available
                PresenceStatus.OFFLINE -> UiPresence.Away
                else -> UiPresence.NA
            },
    )
