package com.netflix.games.progression.stats

/**
 * What StatsClient hands each call to: the stats engine (StatsManager).
 */
typealias StatsRecorder = StatsApi
