/*
 * Moves the achievement schema from version 1 to 2 by adding locked_sort_order as a NOT NULL
 * integer defaulting to 0, so existing rows read 0.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddLockedSortOrderMigration extends Migration {
    public AddLockedSortOrderMigration() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `achievement_table` ADD COLUMN `locked_sort_order` INTEGER NOT NULL DEFAULT 0");
    }
}
