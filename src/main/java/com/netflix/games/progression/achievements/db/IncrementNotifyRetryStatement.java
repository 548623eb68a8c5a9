/*
 * Supplies a shared Room statement that adds one to notify_retry_count for rows matching a
 * profile, a state and a name. Rows in any other state stay untouched, so a count of 2 becomes 3
 * only while the state still matches.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class IncrementNotifyRetryStatement extends SharedSQLiteStatement {
  final AchievementDao database;

  public IncrementNotifyRetryStatement(final AchievementDao dao,
      final RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = dao;
  }

  public String createQuery() {
    // Binding order is profile_guid at 1, state at 2 and name at 3. The surrounding newlines and
    // spaces do not change what SQLite runs.
    return "\n"
        + "    UPDATE achievement_table\n"
        + "    SET notify_retry_count = notify_retry_count + 1\n"
        + "    WHERE profile_guid = ?\n"
        + "    AND state = ?\n"
        + "    AND name = ?\n"
        + "    ";
  }
}
