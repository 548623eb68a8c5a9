/*
 * Room entity for the stats table, keyed jointly by name and group, so two rows may share a name
 * as long as their groups differ. Equality and hashing compare all seven fields, not just the key,
 * and toString renders the object as one pipe-delimited table row.
 */
package com.netflix.games.progression.stats.db

import androidx.room.Entity

/**
 * sequence and expiry default to 0; StatsDatabaseManager.save replaces an expiry of 0 with
 * StatsHelpers.ttlMillis() and increments sequence in place on this object.
 */
@Entity(tableName = "stats", primaryKeys =  ["name","group"])
class Stat constructor(
    val name: String,
    val group: String,
    val unit: String,
    val total: Long,
    val lastUpdated : Long,
    var sequence : Int = 0,
    val expiry : Long = 0
) {
    /**
     * Folds the fields in the same order that equals compares them, with multiplier 31, so equal
     * objects hash alike. Because sequence is mutable, changing it after the Stat is placed in a
     * hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        result = 31 * result + sequence.hashCode()
        result = 31 * result + expiry.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (name != other.name) return false
        if (group != other.group) return false
        if (unit != other.unit) return false
        if (total != other.total) return false
        if (lastUpdated != other.lastUpdated) return false
        if (sequence != other.sequence) return false
        if (expiry != other.expiry) return false

        return true
    }

    override fun toString(): String {
        return "| $name | $group | $unit | $total | $lastUpdated | $sequence | $expiry |"
    }
}
