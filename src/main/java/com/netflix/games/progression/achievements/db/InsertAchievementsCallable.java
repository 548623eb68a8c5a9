/*
 * Inserts a whole array of entries through the DAO's insert adapter inside one database
 * transaction. It returns Unit, so Kotlin callers see a call with no result.
 */
package com.netflix.games.progression.achievements.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

class InsertAchievementsCallable implements Callable {
  final AchievementEntry[] entries;

  final AchievementDaoImpl database;

  public InsertAchievementsCallable(final AchievementDaoImpl dao,
      final AchievementEntry[] achievementEntries) {
    this.database = dao;
    this.entries = achievementEntries;
  }

  public Unit call() {
    // The transaction makes the batch all or nothing.
    this.database.database.beginTransaction();
    try {
      this.database.insertAdapter.insert(this.entries);
      // Marking the transaction successful before endTransaction commits it; if insert throws,
      // endTransaction rolls back and none of the entries are stored.
      this.database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.database.database.endTransaction();
    }
  }
}
