/*
 * Submits or reads a stat named by the "name" extra and broadcasts the API's result.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.progression.stats.StatRecord
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Stats through the stats API: submit a value now, read a stat's aggregate.
 */
internal object StatsCommand : HeadlessCommands(tag = "nf_StatsCommand") {
    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        val stats = NetflixGames.getInstance().getStatsApi()
        // Both actions share this name, which is empty when the extra is missing; a submit without
        // "value" sends 0.
        val name = intent.getStringExtra("name").orEmpty()
        // An intent with no action, or an unmatched one, sends no broadcast.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_SUBMIT_STAT" ->
                stats.submitStatRecordNow(StatRecord(name, intent.getIntExtra("value", 0))) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_GET_AGGREGATED_STAT" -> stats.getAggregatedStat(name) { sendResult(context, intent, it) }
        }
    }

    /**
     * Every action listed here has a branch in handleCommand.
     */
    override val intentFilters: List<IntentFilter>
        get() = listOf(
            "com.netflixgames.HEADLESS_SUBMIT_STAT",
            "com.netflixgames.HEADLESS_GET_AGGREGATED_STAT",
        ).map(::IntentFilter)
}
