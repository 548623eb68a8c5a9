/*
 * Runs the DAO's shared updateStateStatement with a profile, a state and a name inside a
 * transaction, and returns Unit. It is built like the Alt variant and differs only in which shared
 * statement it acquires and releases. The statement is always returned to the DAO in the finally
 * block, whether the update succeeds or throws.
 */
package com.netflix.games.progression.achievements.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class UpdateAchievementStateCallable implements Callable {
  final int state;
  final String name;

  final String profileGuid;

  final AchievementDao database;

  public UpdateAchievementStateCallable(final AchievementDao dao,
      final String profileGuid, final int state, final String name) {
    this.database = dao;
    this.profileGuid = profileGuid;
    this.state = state;
    this.name = name;
  }

  public Unit call() {
    // Each acquire is matched by the release in the finally block so the shared statement can be
    // handed out again.
    final SupportSQLiteStatement statement = database.updateStateStatement.acquire();
    statement.bindString(1, profileGuid);
    // State is bound as a long at position 2, between profile at 1 and name at 3.
    statement.bindLong(2, (long) state);
    statement.bindString(3, name);
    database.database.beginTransaction();
    try {
      // The number of updated rows is ignored, so no match and one match look the same to the
      // caller.
      statement.executeUpdateDelete();
      database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.database.endTransaction();
      // Releasing after endTransaction keeps the statement held until the transaction has been
      // committed or rolled back.
      database.updateStateStatement.release(statement);
    }
  }
}
