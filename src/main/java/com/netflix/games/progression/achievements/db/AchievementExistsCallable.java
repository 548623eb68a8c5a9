/*
 * Runs a prepared Room query whose first column holds a number and turns it into a Boolean. The
 * first row decides the result: any value other than zero gives true, and an empty result gives
 * false. The finally block closes the cursor and releases the query, so each instance runs only
 * once.
 */
package com.netflix.games.progression.achievements.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class AchievementExistsCallable implements Callable {
  final RoomSQLiteQuery query;

  final AchievementDaoImpl database;

  public AchievementExistsCallable(final AchievementDaoImpl dao,
      final RoomSQLiteQuery roomSQLiteQuery) {
    this.database = dao;
    this.query = roomSQLiteQuery;
  }

  public Boolean call() {
    final Cursor queryResult = DBUtil.query(database.database, query, false, null);
    try {
      Boolean exists;
      if (queryResult.moveToFirst()) {
        // Only column 0 of the first row is read, so 5 or -1 gives true and 0 gives false.
        exists = queryResult.getInt(0) != 0;
      } else {
        exists = Boolean.FALSE;
      }
      return exists;
    } finally {
      queryResult.close();
      query.release();
    }
  }
}
