package com.netflix.games.social.db

/**
 * Picks the notification state for a player whose relationship changes to a new one.
 */
object NotificationStateResolver {
    /**
     * Only invite states and an accepted outgoing invite can carry a pending notification. Every
     * other relationship clears it to NONE.
     */
    fun notificationStateFor(
        existingEntry: SocialPlayerEntry?,
        newRelationship: RelationshipType,
    ): NotificationState =
        when (newRelationship) {
            RelationshipType.INCOMING_INVITE, RelationshipType.NOTIFIED_INCOMING_INVITE -> {
                // An invite already marked notified stays notified, so repeat syncs of the same
                // invite don't notify again.
                if (existingEntry?.notificationState == NotificationState.NOTIFIED_ON_INCOMING_INVITE) {
                    NotificationState.NOTIFIED_ON_INCOMING_INVITE
                } else {
                    NotificationState.NOTIFY_ON_INCOMING_INVITE
                }
            }
            RelationshipType.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED -> {
                // Without a prior entry or after an outgoing invite this notifies; otherwise the state is kept.
                if (existingEntry == null || existingEntry.relationship == RelationshipType.OUTGOING_INVITE) {
                    NotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
                } else {
                    // Reached only with an existing entry whose relationship isn't
                    // OUTGOING_INVITE.
                    existingEntry.notificationState
                }
            }
            else -> NotificationState.NONE
        }
}
