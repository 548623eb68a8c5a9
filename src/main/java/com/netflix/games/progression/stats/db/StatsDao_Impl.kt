/*
 * Runs the stats DAO as raw SQL over the Room database's connection. Reads go through read, which
 * turns every cursor row into a Stat. Writes go to the open helper's writable database, fetched
 * again at each call. Rows are keyed by name and group together, so an insert replaces any row
 * with the same pair.
 */
package com.netflix.games.progression.stats.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The stats DAO over the Room database's SQLite connection (Room's code generator does not run in
 * this build).
 */
internal class StatsDao_Impl(private val db: RoomDatabase) : StatsDao {
    private val writable get() = db.openHelper.writableDatabase

    /**
     * Reads rows until moveToNext fails, so no match gives an empty list; use closes the cursor
     * even when mapping throws.
     */
    private fun read(sql: String, vararg args: Any): List<Stat> = db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.toStat() else null }.toList()
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter; a missing column
     * throws.
     */
    private fun Cursor.toStat() = Stat(
        getString(getColumnIndexOrThrow("name")), getString(getColumnIndexOrThrow("group")),
        getString(getColumnIndexOrThrow("unit")), getLong(getColumnIndexOrThrow("total")),
        getLong(getColumnIndexOrThrow("lastUpdated")), getInt(getColumnIndexOrThrow("sequence")),
        getLong(getColumnIndexOrThrow("expiry")),
    )

    override fun byName(group: String): List<Stat> = read("SELECT * FROM stats WHERE `group` = ?", group)

    override fun all(): List<Stat> = read("SELECT * FROM stats")

    override fun insert(stat: Stat): Int {
        val values = ContentValues().apply {
            put("name", stat.name)
            // group is an SQL keyword, hence the backquotes here and in every query.
            put("`group`", stat.group)
            put("unit", stat.unit)
            put("total", stat.total)
            put("lastUpdated", stat.lastUpdated)
            put("sequence", stat.sequence)
            put("expiry", stat.expiry)
        }
        // insert answers -1 on failure, which becomes 0; any row id becomes 1.
        return if (writable.insert("stats", SQLiteDatabase.CONFLICT_REPLACE, values) >= 0) 1 else 0
    }

    override fun names(): List<String> = db.query(SimpleSQLiteQuery("SELECT DISTINCT `group` FROM stats")).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
    }

    override fun delete(stat: Stat): Int = writable.delete("stats", "name = ? AND `group` = ?", arrayOf(stat.name, stat.group))

    /**
     * Matches on name alone, so the rows with that name are updated in every group.
     */
    override fun upsert(name: String, sequence: Int, expiry: Long) {
        writable.update("stats", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
            put("sequence", sequence)
            put("expiry", expiry)
        }, "name = ?", arrayOf(name))
    }

    override fun recent(group: String, limit: Int): List<Stat> =
        read("SELECT * FROM stats WHERE `group` = ? ORDER BY lastUpdated LIMIT ?", group, limit)

    override fun upsertAll(stats: List<Stat>) {
        stats.forEach { insert(it) }
    }
}
