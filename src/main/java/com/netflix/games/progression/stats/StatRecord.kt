/*
 * One value submitted under a stat's name, for the server to aggregate.
 */
package com.netflix.games.progression.stats

data class StatRecord(val name: String, val value: Int)
