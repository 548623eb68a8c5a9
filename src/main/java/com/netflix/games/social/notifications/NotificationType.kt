package com.netflix.games.social.notifications

/**
 * The kind of social event a notification reports about a player.
 */
enum class NotificationType {
    // When user receives an invite to connect.
    INCOMING_INVITE,

    // When an invite the user sent is accepted.
    OUTGOING_INVITE_ACCEPTED
}
