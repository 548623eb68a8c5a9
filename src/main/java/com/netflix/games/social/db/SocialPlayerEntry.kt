/*
 * Holds one stored social player row and builds or updates it from a server entry. Identity is
 * kept in profileUcid and ucid. The other fields hold profile, relationship, notification,
 * presence, block and evidence data. fuseDbAndServerData takes the notification state from its
 * caller rather than from the server entry, so the caller decides whether that state changes.
 * scrubToDefault produces a copy with the social state removed, to be stored in place of the
 * current row.
 */
package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.network.SystemMetricsLogger as ServerSocialPlayer

data class SocialPlayerEntry(
    val profileUcid: String,
    val ucid: String,
    val handle: String?,
    val avatarUrl: String?,
    val relationship: SocialRelationship,
    val notificationState: SocialNotificationState,
    val presence: PresenceStatus,
    val presenceLatestTimestamp: Long?,
    val presenceAppTitle: String?,
    val presenceAppId: Int?,
    val playerBlockedTimestamp: Long?,
    val socialEvidences: List<SocialEvidence> = emptyList(),
) {
    /**
     * Only identity, handle, avatarUrl and playerBlockedTimestamp survive. Relationship and
     * notification go to NONE, presence to OFFLINE, and the other presence fields and the
     * evidences are emptied.
     */
    fun scrubToDefault(): SocialPlayerEntry {
        return copy(
            relationship = SocialRelationship.NONE,
            notificationState = SocialNotificationState.NONE,
            presence = PresenceStatus.OFFLINE,
            presenceLatestTimestamp = null,
            presenceAppTitle = null,
            presenceAppId = null,
            socialEvidences = emptyList(),
        )
    }

    companion object {
        fun fuseDbAndServerData(
            serverEntry: ServerSocialPlayer,
            currentDbEntry: SocialPlayerEntry?,
            newNotificationState: SocialNotificationState,
        ): SocialPlayerEntry {
            // When a stored row exists, profileUcid and ucid stay from the database and every
            // other field comes from the server entry. A null handle or timestamp from the server
            // therefore clears the stored value.
            return if (currentDbEntry != null) {
                currentDbEntry.copy(
                    handle = serverEntry.handle,
                    avatarUrl = serverEntry.avatarUrl,
                    relationship = serverEntry.socialRelationship,
                    notificationState = newNotificationState,
                    presence = serverEntry.presence,
                    presenceLatestTimestamp = serverEntry.presenceLatestTimestamp,
                    presenceAppTitle = serverEntry.presenceAppTitle,
                    presenceAppId = serverEntry.presenceAppId,
                    playerBlockedTimestamp = serverEntry.playerBlockedTimestamp,
                    // Keep the stored evidences when the server sends none
                    socialEvidences = serverEntry.socialEvidences.takeIf {
                        // For example, if the server sends an empty list while the row holds two
                        // evidences, both are kept; if the server sends one evidence, it replaces
                        // both.
                        it.isNotEmpty()
                    } ?: currentDbEntry.socialEvidences,
                )
            } else {
                // With no stored row, identity comes from the server entry's currentProfileUcid
                // and ucid, and the evidences are taken exactly as sent, even when the list is
                // empty.
                SocialPlayerEntry(
                    profileUcid = serverEntry.currentProfileUcid,
                    ucid = serverEntry.ucid,
                    handle = serverEntry.handle,
                    avatarUrl = serverEntry.avatarUrl,
                    relationship = serverEntry.socialRelationship,
                    notificationState = newNotificationState,
                    presence = serverEntry.presence,
                    presenceLatestTimestamp = serverEntry.presenceLatestTimestamp,
                    presenceAppTitle = serverEntry.presenceAppTitle,
                    presenceAppId = serverEntry.presenceAppId,
                    playerBlockedTimestamp = serverEntry.playerBlockedTimestamp,
                    socialEvidences = serverEntry.socialEvidences,
                )
            }
        }
    }
}
