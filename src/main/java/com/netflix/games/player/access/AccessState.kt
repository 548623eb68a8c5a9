package com.netflix.games.player.access

/**
 * The outcome of a player access check: access, or the screen the player must go through first.
 */
enum class AccessState {
    NOT_READY,
    PLAYER_ACCESS_OK,
    PLAYER_ACCESS_LOST,
    SHOW_LOGIN_SCREEN,
    SHOW_PROFILE_GATE,
    SHOW_REGISTRATION_SCREEN,
    SHOW_COPY_LINK,
    SHOW_DISCOVERY_HOME,
    SHOW_DISCOVERY_PROFILE_GATE,
    SHOW_ERROR,
    MODERATION_ENFORCEMENT,
    TRY_OFFLINE_ON_NETWORK_ERROR
}

/** The access state under the names the access checker and the sign-in flow use. */
typealias AccessScreen = AccessState
typealias NextAction = AccessState
