/*
 * Listens for two broadcast actions and runs the matching player-access operation through the
 * NetflixGames singleton for each. It then broadcasts a matching completion action so the sender
 * can tell the work has finished. The action strings in intentFilters and in handle must stay in
 * step, since handle does nothing for an action it does not list.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.PlayerAccessApi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform

internal object AccessCommands : BroadcastCommandHandler("nf_AccessCommands") {
    override val intentFilters: List<IntentFilter>
        get() = listOf(
            "com.netflix.games.CHECK_PLAYER_ACCESS",
            "com.netflix.games.RESET_LAST_PLAYER_ACCESS"
        ).map {
            IntentFilter(it)
        }

    override suspend fun handle(
        context: Context,
        platform: NetflixPlatform,
        intent: Intent
    ) {
        // A null action returns at once, and an unmatched action does nothing and sends no reply.
        when (intent.action ?: return) {
            "com.netflix.games.CHECK_PLAYER_ACCESS" -> {
                (NetflixGames.getInstance().getPlayerAccessApi() as PlayerAccessApi).checkPlayerAccess()
                Log.d(tag, "Sending broadcast CHECK_PLAYER_ACCESS_COMPLETE")
                context.sendBroadcast(Intent("com.netflix.games.CHECK_PLAYER_ACCESS_COMPLETE"))
            }
            "com.netflix.games.RESET_LAST_PLAYER_ACCESS" -> {
                (NetflixGames.getInstance().getPlayerAccessApi() as PlayerAccessApi).reset()
                Log.d(tag, "Sending broadcast RESET_LAST_PLAYER_ACCESS_COMPLETE")
                context.sendBroadcast(Intent("com.netflix.games.RESET_LAST_PLAYER_ACCESS_COMPLETE"))
            }
        }
    }
}
