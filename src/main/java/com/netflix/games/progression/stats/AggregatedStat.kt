package com.netflix.games.progression.stats

/**
 * The server's aggregate of every value submitted under a stat's name.
 */
data class AggregatedStat(val name: String, val value: Int)
