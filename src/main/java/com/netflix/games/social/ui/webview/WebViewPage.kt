/*
 * Enumerates the web view's screens as plain constants carrying no data.
 */
package com.netflix.games.social.ui.webview

internal enum class WebViewPage {
    HOME,
    FRIENDS_LIST,
    PLAYER_ACTION,
    PRIVACY_SETTINGS,
    BLOCKED_PLAYERS,
    BLOCK_PLAYER,
    REPORT_PLAYER
}
