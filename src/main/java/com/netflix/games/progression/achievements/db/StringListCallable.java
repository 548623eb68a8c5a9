/*
 * Runs a prepared Room query and collects the text in its first column from every row into a list,
 * in cursor order. An empty result gives an empty list. The cursor is closed and the query is
 * released in the finally block, so each instance runs once.
 */
package com.netflix.games.progression.achievements.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class StringListCallable implements Callable {
  final RoomSQLiteQuery query;

  final AchievementDaoImpl database;

  public StringListCallable(final AchievementDaoImpl dao,
      final RoomSQLiteQuery roomSQLiteQuery) {
    this.database = dao;
    this.query = roomSQLiteQuery;
  }

  public List<String> call() {
    final Cursor queryResult = DBUtil.query(database.database, query, false, null);
    try {
      final ArrayList<String> list = new ArrayList<>(queryResult.getCount());
      while (queryResult.moveToNext()) {
        // Only column 0 is read; any other projected columns are ignored.
        list.add(queryResult.getString(0));
      }
      return list;
    } finally {
      queryResult.close();
      // Releasing the query here means a second call would run it after release.
      query.release();
    }
  }
}
