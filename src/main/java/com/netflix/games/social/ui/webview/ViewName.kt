/*
 * Names the views that openView can open; toString returns each constant's string, so string
 * templates emit that string.
 */
package com.netflix.games.social.ui.webview

// this enum is to be used by Social::openView
enum class ViewName(@JvmField var viewName: String) {
    FRIENDS_LIST("friendsList"),
    ACTION_SHEET("socialActionSheet"),
    BLOCK_PLAYER_SHEET("blockPlayerActionSheet"),
    REPORT_PLAYER_SHEET("reportPlayerActionSheet"),
    PRIVACY_SETTINGS("privacySettings"),
    BLOCKED_LIST("blockedList");

    override fun toString(): String {
        return viewName
    }
}
