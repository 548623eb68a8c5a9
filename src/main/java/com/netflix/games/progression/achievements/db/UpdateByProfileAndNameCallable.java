/*
 * Runs the DAO's shared updateByProfileAndNameStatement for one profile and name inside a
 * transaction. It returns the number of rows the statement changed. The statement is acquired
 * before the transaction and released in the finally block.
 */
package com.netflix.games.progression.achievements.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class UpdateByProfileAndNameCallable implements Callable {
  final String name;

  final String profileGuid;

  final AchievementDao database;

  public UpdateByProfileAndNameCallable(final AchievementDao dao,
      final String profileGuid, final String name) {
    this.database = dao;
    this.profileGuid = profileGuid;
    this.name = name;
  }

  public Integer call() {
    final SupportSQLiteStatement statement = database.updateByProfileAndNameStatement.acquire();
    statement.bindString(1, profileGuid);
    // Profile binds at position 1 and name at position 2.
    statement.bindString(2, name);
    database.database.beginTransaction();
    try {
      // executeUpdateDelete returns an int that is boxed to Integer, so 0 means no row matched and
      // 1 means one row changed.
      Integer affectedRows = statement.executeUpdateDelete();
      database.database.setTransactionSuccessful();
      return affectedRows;
    } finally {
      database.database.endTransaction();
      // The statement goes back to the DAO even if the update throws, so later calls can acquire
      // it.
      database.updateByProfileAndNameStatement.release(statement);
    }
  }
}
