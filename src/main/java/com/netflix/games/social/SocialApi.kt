/*
 * Callback-based social calls for the game: friend and block lists, several players' presence,
 * removing a friend, handlers for social changes, and the player, block and report modals.
 */
package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.player.profiles.Profile

interface SocialApi {
    fun getFriends(callback: Callback<List<Profile>>)

    fun getBlocks(callback: Callback<List<Profile>>)

    fun getPresenceInfo(playerIds: List<String>, callback: Callback<Map<String, PresenceInfoResult>>)

    fun removeFriend(playerId: String, callback: Callback<String>)

    fun registerEventHandler(handler: SocialEventHandler)

    fun unregisterEventHandler(handler: SocialEventHandler)

    fun showSocialModal(playerId: String)

    fun showBlockPlayerModal(playerId: String)

    fun showReportPlayerModal(playerId: String)
}
