/*
 * Declares the client-logging calls of the social features, with no logic of its own. Calls named
 * Start take what was asked for, such as the viewer, the players or the interaction. The list,
 * removal and presence End calls take the NetflixResult and the milliseconds since app start.
 * Single calls report a friend added or removed, a player blocked or unblocked, a presence change,
 * and a summary of the stored players.
 */
package com.netflix.games.social.metrics

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * The social client-logging events: the friends, blocks and presence lists asked for and answered,
 * the action sheets, and the changes to friendships, blocks and presence (SocialEventLogger).
 */
interface SocialLogger {
    /**
     * The three action-sheet calls (End, Closed, Dismissed) take the same time, interaction and
     * error arguments; in Dismissed the second argument is named subject where the other two have
     * dialogId.
     */
    fun logActionSheetEnd(timeMsSinceAppStart: Long, dialogId: String?, interaction: String?, error: com.netflix.games.Error?)
    fun logListBlocksStart(dialogId: String)
    fun logReportPlayerPanelStart(viewer: String, interaction: String?)
    fun logListFriendsEnd(result: NetflixResult<List<Profile>>, timeMsSinceAppStart: Long, dialogId: String?)
    fun logPlayerBlocked(playerId: String)
    fun logRemoveFriendEnd(playerId: String, result: NetflixResult<String>, timeMsSinceAppStart: Long, dialogId: String?, interaction: String?)
    fun logPresenceUpdated(viewer: String, status: com.netflix.games.social.PresenceStatus)
    fun logRemoveFriendStart(viewer: String, t: String?)
    fun logGetPresenceStart(playerIds: List<String>, interaction: String?)
    fun logFriendRemoved(playerId: String)
    fun logFriendAdded(playerId: String)
    fun logPlayerCardStart(viewer: String, interaction: String?)
    /**
     * Takes the whole list of stored entries rather than one player, together with a string that
     * names where that list was read from.
     */
    fun logSocialDbSummary(playerListSource: String, socialDatastore: List<SocialPlayerEntry>)
    fun logActionSheetClosed(timeMsSinceAppStart: Long, dialogId: String?, interaction: String?, error: com.netflix.games.Error?)
    fun logGetPresenceEnd(result: NetflixResult<Map<String, PresenceInfoResult>>, timeMsSinceAppStart: Long, interaction: String?)
    fun logPlayerUnblocked(dialogId: String)
    fun logBlockPlayerPanelStart(viewer: String, interaction: String?)
    fun logActionSheetDismissed(timeMsSinceAppStart: Long, subject: String?, interaction: String?, error: com.netflix.games.Error?)
    fun logListBlocksEnd(result: NetflixResult<List<Profile>>, timeMsSinceAppStart: Long, dialogId: String?)
    fun logListFriendsStart(playerId: String)
}
