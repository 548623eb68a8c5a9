/*
 * Supplies the shared Room statement that deletes achievement rows matching a profile and a name.
 * Room compiles the SQL from createQuery and reuses it between acquire and release.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAchievementStatement extends SharedSQLiteStatement {
  final AchievementDao database;

  public DeleteAchievementStatement(final AchievementDao dao,
      final RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = dao;
  }

  public String createQuery() {
    // Callers bind index 1 to profile_guid and index 2 to name.
    return "DELETE FROM achievement_table where profile_guid = ? AND name = ?";
  }
}
