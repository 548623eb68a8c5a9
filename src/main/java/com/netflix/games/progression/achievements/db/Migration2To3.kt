/*
 * Supplies the Room migration from schema 2 to 3, rewriting every stored state into the codes
 * AchievementState now uses.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration2To3 {
    // Scales stored state codes by ten; the old code 6 becomes 100
    @JvmStatic
    val migration =
        object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Old code 2 becomes 20 (LOCKED) and 0 stays 0; 6 needs its own case because
                // scaling would give 60.
                db.execSQL(
                    """
                    UPDATE achievement_table
                    SET state = CASE state
                        WHEN 6 THEN 100
                        ELSE state * 10
                    END
                    """,
                )
            }
        }
}
