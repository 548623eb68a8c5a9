/*
 * Runs a prepared Room query once and maps each row to an AchievementEntry in cursor order. Each
 * column index is resolved by name up front and reused for every row. Optional columns become null
 * when they hold SQL NULL. The type column is read as an enum ordinal and the state column goes
 * through the DAO's converters. After the single call, the cursor is closed and the query is
 * released, so the instance must not be called twice.
 */
package com.netflix.games.progression.achievements.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class AchievementListReleasingCallable implements Callable {
  final RoomSQLiteQuery query;

  final AchievementDaoImpl database;

  public AchievementListReleasingCallable(final AchievementDaoImpl dao,
      final RoomSQLiteQuery roomSQLiteQuery) {
    this.database = dao;
    this.query = roomSQLiteQuery;
  }

  public List<AchievementEntry> call() {
    // The false and null arguments ask for no in-memory cursor copy and no cancellation signal.
    final Cursor queryResult = DBUtil.query(database.database, query, false, null);
    try {
      // Every index is looked up once before the loop. A missing column throws here, before any
      // entry is built.
      int profileGuidIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "profile_guid");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title");
      int lockedDescriptionIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "locked_description");
      int unlockedDescriptionIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unlocked_description");
      int lockedIconUrlIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "locked_icon_url");
      int unlockedIconUrlIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unlocked_icon_url");
      int unlockTimestampIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unlock_timestamp");
      int notificationTimestampIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "notification_timestamp");
      int remoteCreateTimestampIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "remote_create_timestamp");
      int achievementTypeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "achievement_type");
      int statNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "stat_name");
      int statThresholdValueIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "stat_threshold_value");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "state");
      int unlockRetryCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "unlock_retry_count");
      int notifyRetryCountIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "notify_retry_count");
      int lockedSortOrderIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "locked_sort_order");
      // Capacity equals the row count; for example, 0 rows give an empty list with capacity 0.
      ArrayList<AchievementEntry> arrayList = new ArrayList<>(queryResult.getCount());
      // The cursor starts before row 0, so each moveToNext visits exactly one row until the rows
      // run out.
      while (queryResult.moveToNext()) {
        // The key columns have no NULL check and are passed as read.
        String profileGuid = queryResult.getString(profileGuidIndex);
        String name = queryResult.getString(nameIndex);
        String title;
        // The isNull check turns SQL NULL into Java null for each optional text column.
        if (queryResult.isNull(titleIndex)) {
          title = null;
        } else {
          title = queryResult.getString(titleIndex);
        }
        String lockedDescription;
        if (queryResult.isNull(lockedDescriptionIndex)) {
          lockedDescription = null;
        } else {
          lockedDescription = queryResult.getString(lockedDescriptionIndex);
        }
        String unlockedDescription;
        if (queryResult.isNull(unlockedDescriptionIndex)) {
          unlockedDescription = null;
        } else {
          unlockedDescription = queryResult.getString(unlockedDescriptionIndex);
        }
        String lockedIconUrl;
        if (queryResult.isNull(lockedIconUrlIndex)) {
          lockedIconUrl = null;
        } else {
          lockedIconUrl = queryResult.getString(lockedIconUrlIndex);
        }
        String unlockedIconUrl;
        if (queryResult.isNull(unlockedIconUrlIndex)) {
          unlockedIconUrl = null;
        } else {
          unlockedIconUrl = queryResult.getString(unlockedIconUrlIndex);
        }
        Long unlockTimestamp;
        if (queryResult.isNull(unlockTimestampIndex)) {
          unlockTimestamp = null;
        } else {
          // The Long wrapper keeps an absent timestamp distinct from a stored zero.
          unlockTimestamp = Long.valueOf(queryResult.getLong(unlockTimestampIndex));
        }
        Long notificationTimestamp;
        if (queryResult.isNull(notificationTimestampIndex)) {
          notificationTimestamp = null;
        } else {
          notificationTimestamp = Long.valueOf(queryResult.getLong(notificationTimestampIndex));
        }
        Long remoteCreateTimestamp;
        if (queryResult.isNull(remoteCreateTimestampIndex)) {
          remoteCreateTimestamp = null;
        } else {
          remoteCreateTimestamp = Long.valueOf(queryResult.getLong(remoteCreateTimestampIndex));
        }
        // The stored int is treated as an ordinal, so a value outside the range of constants
        // throws ArrayIndexOutOfBoundsException.
        AchievementType achievementType = AchievementType.values()[queryResult.getInt(achievementTypeIndex)];
        String statName;
        if (queryResult.isNull(statNameIndex)) {
          statName = null;
        } else {
          statName = queryResult.getString(statNameIndex);
        }
        long statThresholdValue = queryResult.getLong(statThresholdValueIndex);
        // A null from the converter throws, and the rows read so far are dropped.
        AchievementState achievementState = database.converters.toState(queryResult.getInt(stateIndex));
        if (achievementState == null) {
          throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
        }
        // The retry counts and sort order are read as primitive ints.
        arrayList.add(new AchievementEntry(profileGuid, name, title, lockedDescription, unlockedDescription, lockedIconUrl, unlockedIconUrl, unlockTimestamp, notificationTimestamp, remoteCreateTimestamp, achievementType, statName, statThresholdValue, achievementState, queryResult.getInt(unlockRetryCountIndex), queryResult.getInt(notifyRetryCountIndex), queryResult.getInt(lockedSortOrderIndex)));
      }
      return arrayList;
    } finally {
      // The cursor is closed and the query is released even when mapping throws, which ends the
      // query's use.
      queryResult.close();
      query.release();
    }
  }
}
