/*
 * Answers three leaderboard broadcast actions by reading the shared "name" and "option" extras,
 * calling the matching leaderboards API method and broadcasting its result through sendResult.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Leaderboards through the leaderboards API: a leaderboard's info, its top entries, the player's
 * entry.
 */
internal object LeaderboardsCommand : HeadlessCommands(tag = "nf_LeaderboardsCommand") {
    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        val leaderboards = NetflixGames.getInstance().getLeaderboardsApi()
        // A missing "name" extra becomes the empty string, which is passed to the API as is.
        val name = intent.getStringExtra("name").orEmpty()
        // Without an "option" extra the value of CURRENT is used and turned back into an option.
        val option = LeaderboardOption.fromValue(intent.getIntExtra("option", LeaderboardOption.CURRENT.value))
        // An intent with no action returns without any broadcast, and so does an action no branch
        // matches; the top-entries call reads "count" with a default of 10.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_LEADERBOARD_INFO" -> leaderboards.getLeaderboardInfo(name, option) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_LEADERBOARD_TOP" ->
                leaderboards.getTopLeaderboardEntries(name, intent.getIntExtra("count", 10), option) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_LEADERBOARD_PLAYER_ENTRY" ->
                leaderboards.getPlayerLeaderboardEntry(name, option) { sendResult(context, intent, it) }
        }
    }

    /**
     * There is one filter per action, and each action needs a branch in handleCommand or its
     * intents get no reply.
     */
    override val intentFilters: List<IntentFilter>
        get() = listOf(
            "com.netflixgames.HEADLESS_LEADERBOARD_INFO",
            "com.netflixgames.HEADLESS_LEADERBOARD_TOP",
            "com.netflixgames.HEADLESS_LEADERBOARD_PLAYER_ENTRY",
        ).map(::IntentFilter)
}
