package com.netflix.games.progression.stats.db

/**
 * The stats table as StatsDatabaseManager reads it: a row is one submitted value (name: its
 * idempotent key; group: the profile that submitted it; unit: the stat's name; total: the value).
 */
interface StatsDao {
    /** The rows of one profile. */
    fun byName(group: String): List<Stat>

    fun all(): List<Stat>

    /** Adds or replaces the row; 1 once it is stored. */
    fun insert(stat: Stat): Int

    /** The profiles that have rows. */
    fun names(): List<String>

    /** The number of rows deleted (0 when the row was gone already). */
    fun delete(stat: Stat): Int

    /** Sets the row's retry count and expiry. */
    fun upsert(name: String, sequence: Int, expiry: Long)

    /** The profile's oldest [limit] rows, oldest first. */
    fun recent(group: String, limit: Int): List<Stat>

    fun upsertAll(stats: List<Stat>)
}
