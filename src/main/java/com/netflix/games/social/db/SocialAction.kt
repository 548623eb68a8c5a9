package com.netflix.games.social.db

/**
 * What a player can do about another player on the social screens: the friendship steps, and
 * block, unblock and report.
 */
enum class SocialAction {
    INVITE,
    INVITE_SENT,
    ACCEPT_INVITE,
    DECLINE_INVITE,
    REMOVE_FRIEND,
    BLOCK,
    UNBLOCK,
    REPORT,
}
