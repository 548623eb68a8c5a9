/*
 * Stores, reads and watches achievement rows for player profiles in the single SQLite table
 * achievement_table through Room. Writes go through one insertion adapter that replaces
 * conflicting rows, and through four shared prepared statements that bump retry counters or delete
 * rows, each run inside its own write transaction. The one-shot reads that return entries bind a
 * pooled query, run it with a cancellation signal, build AchievementEntry objects column by
 * column, and close the cursor and release the query in a finally block. Flow-returning reads
 * rerun their bound query after writes to achievement_table and release it only when their
 * callable is finalized. Three methods run interface default bodies inside one database
 * transaction.
 */
package com.netflix.games.progression.achievements.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and set once by the constructor, and no method reassigns any of them. The
 * converters, the adapter and the shared statements are therefore shared by all calls on one
 * instance, and the anonymous callables reach them through AchievementDaoImpl.this.
 */
public final class AchievementDaoImpl implements AchievementDao {
   /**
    * The Room database that every query, transaction and flow here runs against; the constructor
    * binds the adapter and the shared statements to this same instance.
    */
   final RoomDatabase database;
   /**
    * Writes whole AchievementEntry objects as rows. Its SQL column list and its bind positions
    * must stay in step, because values are matched to columns only by position.
    */
   final EntityInsertionAdapter<AchievementEntry> insertAdapter;
   /**
    * A single converter instance serves both the insert binder and every row reader, so the
    * integer written for a type or state and the decoding applied on read come from the same
    * object.
    */
   final AchievementConverter converters = new AchievementConverter();
   /**
    * Reusable UPDATE that adds one to unlock_retry_count. Each use pairs acquire with release so
    * that the compiled statement can be handed to the next caller.
    */
   final SharedSQLiteStatement updateUnlockRetryCountStatement;
   /**
    * Same pattern as the unlock counter, but for notify_retry_count; updateNotifyRetryCount is its
    * only user here.
    */
   final SharedSQLiteStatement updateNotifyRetryCountStatement;
   /**
    * DELETE keyed on profile guid and name; deleteAchievement binds both values and reports how
    * many rows went.
    */
   final SharedSQLiteStatement deleteAchievementStatement;
   /**
    * Unfiltered DELETE used by clearAll; it binds no arguments.
    */
   final SharedSQLiteStatement clearAllStatement;

   /**
    * Builds the adapter and the four shared statements against the given database. The anonymous
    * subclasses only supply SQL text through createQuery and hold no other state.
    */
   public AchievementDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<AchievementEntry>(database) {
         @Override
         public String createQuery() {
            // Seventeen columns and seventeen placeholders, listed in the same order as the bind
            // positions in bindEntry. With OR REPLACE, SQLite deletes an existing row that
            // collides with the new row on a unique or primary key before inserting. The stored
            // retry counts, timestamps and state then come entirely from the new entity and are
            // not merged with the old row.
            return "INSERT OR REPLACE INTO `achievement_table` (`profile_guid`,`name`,`title`,`locked_description`,`unlocked_description`,`locked_icon_url`,`unlocked_icon_url`,`unlock_timestamp`,`notification_timestamp`,`remote_create_timestamp`,`achievement_type`,`stat_name`,`stat_threshold_value`,`state`,`unlock_retry_count`,`notify_retry_count`,`locked_sort_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Room calls bind once per entity during insert; this override only forwards to
         // bindEntry, which holds the column mapping.
         @Override
         public void bind(SupportSQLiteStatement statement, AchievementEntry entity) {
            this.bindEntry(statement, entity);
         }

         public void bindEntry(SupportSQLiteStatement statement, AchievementEntry entity) {
            // Profile guid and name get no null branch, unlike the optional text columns, so
            // callers must fill both. They are also the pair that every keyed lookup, update and
            // delete in this class filters on.
            statement.bindString(1, entity.getProfileGuid());
            statement.bindString(2, entity.getName());
            // Optional text columns all follow one rule: a null field becomes SQL NULL at its
            // position, and anything else is bound as text. Readers reverse this with isNull, so a
            // null title written at position 3 comes back as null and not as an empty string.
            if (entity.getTitle() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getTitle());
            }

            if (entity.getLockedDescription() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getLockedDescription());
            }

            if (entity.getUnlockedDescription() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getUnlockedDescription());
            }

            if (entity.getLockedIconUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getLockedIconUrl());
            }

            if (entity.getUnlockedIconUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getUnlockedIconUrl());
            }

            // The three timestamp fields are boxed Long values. Only the non-null branch calls
            // bindLong, which unboxes, so dropping the null check would throw NullPointerException
            // for any entry with no unlock time.
            if (entity.getUnlockTimestamp() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, entity.getUnlockTimestamp());
            }

            // The notification time lands at position 9.
            // getAchievementsByStatesOrderedByNotification sorts on this column, and a NULL
            // written here sorts ahead of every real time.
            if (entity.getNotificationTimestamp() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getNotificationTimestamp());
            }

            // Position 10 feeds remote_create_timestamp, the descending tie-breaker in
            // getAchievementsByProfile and in the archive group of observeSortedAchievements.
            if (entity.getRemoteCreateTimestamp() == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, entity.getRemoteCreateTimestamp());
            }

            // Type and state are stored as the integers the converters produce. Readers reverse
            // this with toAchievementType and toState.
            statement.bindLong(11,
               AchievementDaoImpl.this.converters.toOrdinal(entity.getAchievementType()));
            // Stat name is the last optional text column; the threshold that follows is primitive
            // and is always bound.
            if (entity.getStatName() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getStatName());
            }

            // The threshold is a primitive long, so there is no null case and the column always
            // receives a number, zero included.
            statement.bindLong(13, entity.getStatThresholdValue());
            // Position 14 holds the state code that the retry-count updates and every
            // state-filtered query compare against. State lists passed in by callers must use the
            // same integers the converter produces here, or the rows will simply not match.
            statement.bindLong(14,
               AchievementDaoImpl.this.converters.toStateCode(entity.getState()));
            // Retry counters are written exactly as the entity carries them. When an insert
            // replaces an existing row, the stored counters become whatever the entity holds,
            // which drops any increments the shared update statements made in between.
            statement.bindLong(15, entity.getUnlockRetryCount());
            statement.bindLong(16, entity.getNotifyRetryCount());
            // locked_sort_order drives the ascending ordering in getAchievementsByProfile and
            // inside the archive group of observeSortedAchievements.
            statement.bindLong(17, entity.getLockedSortOrder());
         }
      };
      // Increment statement for unlock retries, shared across incrementUnlockRetryCount calls.
      this.updateUnlockRetryCountStatement =
         new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // The increment happens inside SQL, so no separate read of the old value is needed.
            // The row must match profile, state code and name together. A row with count 2 and the
            // bound state becomes 3, while a row whose state has since moved to another code is
            // left unchanged.
            return "\n    UPDATE achievement_table\n    SET unlock_retry_count = unlock_retry_count + 1\n    WHERE profile_guid = ?\n    AND state = ?\n    AND name = ?\n    ";
         }
         };
      // Same shape as the unlock statement, but adds one to notify_retry_count.
      this.updateNotifyRetryCountStatement =
         new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Parameter order is profile guid, state code, name; updateNotifyRetryCount binds
            // positions 1 to 3 in that order.
            return "\n    UPDATE achievement_table\n    SET notify_retry_count = notify_retry_count + 1\n    WHERE profile_guid = ?\n    AND state = ?\n    AND name = ?\n    ";
         }
         };
      // Per-achievement delete statement shared by deleteAchievement calls.
      this.deleteAchievementStatement =
         new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Matches on both profile guid and name, so an achievement with the same name under
            // another profile survives.
            return "DELETE FROM achievement_table where profile_guid = ? AND name = ?";
         }
         };
      // Statement that empties the whole table.
      this.clearAllStatement =
         new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // There is no WHERE clause, so every row for every profile is removed.
            return "DELETE FROM achievement_table";
         }
         };
   }

   /**
    * No converters come from outside; AchievementConverter is created directly in this class.
    */
   public static List<Class<?>> getRequiredConverters() {
      // Collections.emptyList returns an immutable shared list, so callers must not add to it.
      return Collections.emptyList();
   }

   /**
    * Looks up one achievement by profile guid and name. It follows the Kotlin suspend calling
    * convention: the Object return is either the entry (or null) or a marker that the call
    * suspended, in which case the value arrives through $completion.
    */
   @Override
   public Object getAchievement(String profileGuid, String name,
      Continuation<? super AchievementEntry> $completion) {
      // LIMIT 1 caps the result at one row, so the first row the cursor yields is the answer even
      // if several rows shared the same profile and name.
      final String _sql =
         "SELECT * FROM achievement_table WHERE profile_guid = ? AND name = ? LIMIT 1";
      // The query object comes from Room's pool, sized for two arguments. It must be released
      // exactly once, which the finally block inside the callable does after the cursor closes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // Position 1 is the profile guid placeholder and position 2 the name placeholder, matching
      // their order in the WHERE clause.
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      _statement.bindString(_argIndex, name);
      // Lets cancellation of the calling coroutine be passed on to the running query.
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      // The false flag runs the read without a surrounding transaction. The callable runs on
      // Room's executor while the caller suspends.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
         new Callable<AchievementEntry>() {
         @Override
         public AchievementEntry call() throws Exception {
            // Runs the bound query. From here on the try block owns both the cursor and the pooled
            // query and frees them on every exit path, including the exception thrown for a bad
            // state.
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               // Columns are found by name once, before any row is read, so the column order of
               // SELECT * does not matter. A column missing from the table makes
               // getColumnIndexOrThrow throw before any entry is built.
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final AchievementEntry _result;
               // An empty cursor means nothing matched, and the method then completes with null
               // instead of throwing.
               if (_cursor.moveToFirst()) {
                  final String _tmpProfileGuid;
                  // Guid and name are read directly, mirroring the insert side, which never binds
                  // NULL for these two columns.
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  // isNull is checked before each optional text column is read, so a stored NULL
                  // maps to a null field.
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  // Timestamps are read into boxed Long values. Checking isNull first keeps a
                  // stored NULL as null, because getLong returns a primitive and cannot express
                  // absence.
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  // The shared converter turns the stored type integer back into an
                  // AchievementType. Unlike the state, the result is not checked for null here.
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  // The threshold is read as a primitive long with no null branch, matching how it
                  // is always written.
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  // The converter decodes the state integer. The check that follows treats a null
                  // result as an error and fails the whole read, so no entry is ever built without
                  // a state.
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  if (_tmpState == null) {
                     // The exception is thrown inside the try, so the finally block still closes
                     // the cursor and releases the query before the failure reaches the caller
                     // through $completion.
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     // The two counters and the sort order are primitive ints read without null
                     // checks, since insert always binds them.
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     // Arguments follow AchievementEntry's constructor order, which is also the
                     // insert column order. Swapping two arguments of the same type would still
                     // compile but would mix up fields.
                     _result = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // The cursor closes first, then the query goes back to Room's pool. After release
               // the query object must not be touched again.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Fetches several achievements of one profile by name in a single query. The IN list gets one
    * placeholder per name at run time, so the SQL text changes with the list size. Names that have
    * no row are simply absent from the result, and there is no ORDER BY, so result order is not
    * defined.
    */
   @Override
   public Object getAchievements(String profileGuid, List<String> names,
      Continuation<? super List<AchievementEntry>> $completion) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Example: profile "p" with names ["a", "b"] gives "... profile_guid = ? AND name IN (?,?)"
      // and an argument count of 3, with "p" at position 1, "a" at 2 and "b" at 3.
      _stringBuilder.append("SELECT * FROM achievement_table WHERE profile_guid = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND name IN (");
      final int _inputSize = names.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The leading 1 counts the profile guid placeholder; an empty names list leaves that single
      // argument only.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      // Names are bound as text in list order from position 2. A repeated name only repeats a
      // placeholder and does not duplicate rows, because IN matches each row once.
      for (String _item : names) {
         _statement.bindString(_argIndex, _item);
         _argIndex++;
      }
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               // getCount presizes the list to the number of matched rows, so adding entries never
               // grows the backing array.
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               // moveToNext starts before the first row, so the loop visits each row once and
               // returns an empty list for an empty cursor.
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item_1;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  // The type is decoded with the same converter that encoded it on insert, so both
                  // directions agree on the integer mapping.
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  // One undecodable state ends the whole call with an exception. Rows already
                  // converted are discarded, not partly returned.
                  if (_tmpState == null) {
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item_1 = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item_1);
               }
               // The list is handed back in cursor order; the caller receives it through
               // $completion once the callable finishes.
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Lists each profile guid that has at least one achievement row, once per profile because of
    * DISTINCT. There is no ORDER BY, so the order is not defined.
    */
   @Override
   public Object getProfileGuids(Continuation<? super List<String>> $completion) {
      final String _sql = "SELECT DISTINCT profile_guid FROM achievement_table";
      // Zero arguments, because the query has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<String>>() {
         @Override
         public List<String> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final List<String> _result = new ArrayList<String>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final String _item;
                  // The result has a single column, so index 0 is read directly instead of being
                  // looked up by name.
                  _item = _cursor.getString(0);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Runs the interface default replaceAchievements body inside withTransaction, so the DAO calls
    * that body makes commit together, or roll back together if it throws. profileGuid,
    * achievements and metric are passed through unchanged.
    */
   @Override
   public Object replaceAchievements(String profileGuid, List<AchievementEntry> achievements,
      int metric, Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (_cont) -> {
         // The lambda receives the transaction's continuation, and passing that one on lets the
         // default body's own suspend calls run inside the same transaction.
         return AchievementDao.DefaultImpls.replaceAchievements(AchievementDaoImpl.this, profileGuid, achievements, metric, _cont);
      }, $completion);
   }

   /**
    * Inserts or replaces every entry in the array as one atomic batch.
    */
   @Override
   public Object insertAchievements(final AchievementEntry[] achievements,
      Continuation<? super Unit> $completion) {
      // The true flag routes the work to Room's transaction context; the explicit begin and end
      // below mark the batch boundaries.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The transaction opens before any row is written, so a failure partway through the
            // array leaves none of the array's rows stored.
            AchievementDaoImpl.this.database.beginTransaction();
            try {
               // The adapter binds and executes each element through bindEntry; with an empty
               // array nothing is written and the transaction commits with no changes.
               AchievementDaoImpl.this.insertAdapter.insert(achievements);
               // Success is marked only after the whole array is written. If insert throws, this
               // line is skipped and endTransaction rolls everything back.
               AchievementDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // endTransaction runs on every path, and it commits only when
               // setTransactionSuccessful was reached.
               AchievementDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Returns a flow of the profile's achievements whose state code is in the given list, earliest
    * unlock first. Nothing is queried until the flow is collected; after that the query reruns
    * after each write to achievement_table.
    */
   @Override
   public Flow<List<AchievementEntry>> observeAchievementsByStates(String profileGuid,
      List<Integer> states) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The newlines and indentation appended here are only whitespace inside the SQL and do not
      // change the query.
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM achievement_table");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE profile_guid = ");
      _stringBuilder.append("?");
      _stringBuilder.append("\n");
      _stringBuilder.append("        AND state IN (");
      // One placeholder per state code; for example, states [x, y] yield "state IN (?,?)" and
      // three arguments in total.
      final int _inputSize = states.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      // SQLite sorts NULL below every other value, so rows with no unlock_timestamp come first,
      // followed by unlocked rows from oldest to newest.
      _stringBuilder.append("        ORDER BY unlock_timestamp ASC");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 1 + _inputSize;
      // The query is acquired and bound once, when the flow is built. Every later emission reruns
      // this same bound statement, so the profile and state codes the flow uses are fixed at
      // creation.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      for (Integer _item : states) {
         // State codes are bound as integers from position 2 on, each Integer unboxed into
         // bindLong.
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }
      // Listing achievement_table makes Room rerun the callable after changes to that table. The
      // false flag means the query is not run inside a transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[] {"achievement_table"}, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item_1;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  // The type and state decoding here matches the one-shot readers, so flow
                  // emissions and one-shot reads produce equal entries for the same row.
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  // A bad state code makes this emission throw, and the exception travels to the
                  // collector of the flow.
                  if (_tmpState == null) {
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item_1 = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item_1);
               }
               return _result;
            } finally {
               // Only the cursor is closed after each run, because the query must stay bound for
               // the next rerun.
               _cursor.close();
            }
         }

         // Release is tied to finalization of the callable, since the flow may rerun the query at
         // any time until the callable is gone.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Adds one to unlock_retry_count for the row that matches profile, name and state code. It
    * completes with Unit whether or not a row matched.
    */
   @Override
   public Object incrementUnlockRetryCount(final String profileGuid, final String name,
      final int state, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Takes the shared compiled statement, paired with the release in the finally block.
            final SupportSQLiteStatement _stmt = AchievementDaoImpl.this.updateUnlockRetryCountStatement.acquire();
            int _argIndex = 1;
            _stmt.bindString(_argIndex, profileGuid);
            _argIndex = 2;
            // The state code sits at position 2 because the WHERE clause lists profile_guid,
            // state, name in that order, even though the method parameters put name before state.
            _stmt.bindLong(_argIndex, state);
            _argIndex = 3;
            _stmt.bindString(_argIndex, name);
            // A transaction wraps even this single UPDATE, and success is set only once the UPDATE
            // returns.
            AchievementDaoImpl.this.database.beginTransaction();
            try {
               // The affected-row count is discarded, so zero matches (for example after the state
               // changed) are not reported.
               _stmt.executeUpdateDelete();
               AchievementDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AchievementDaoImpl.this.database.endTransaction();
               // The statement goes back to its owner after the transaction ends, including when
               // executeUpdateDelete throws.
               AchievementDaoImpl.this.updateUnlockRetryCountStatement.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * One-shot read of a profile's rows in the listed states, ordered by unlock time in SQLite's
    * default ascending direction.
    */
   @Override
   public Object getAchievementsByStates(String profileGuid, List<Integer> states,
      Continuation<? super List<AchievementEntry>> $completion) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM achievement_table");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE profile_guid = ");
      _stringBuilder.append("?");
      _stringBuilder.append("\n");
      _stringBuilder.append("        AND state IN (");
      final int _inputSize = states.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      // With no direction keyword the sort is ascending, which gives the same order as
      // getAchievementsByStatesOrderedByUnlock, with NULL unlock times first.
      _stringBuilder.append("        ORDER BY unlock_timestamp");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      final String _sql = _stringBuilder.toString();
      // The argument count is one profile placeholder plus one per state code; two codes give 3.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      for (Integer _item : states) {
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      // A one-shot read with a cancellation signal, unlike the flow variant with the same filter,
      // which keeps its query bound across reruns.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item_1;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  // As in the other readers, an unknown state code aborts the whole list and no
                  // partial result is returned.
                  if (_tmpState == null) {
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item_1 = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item_1);
               }
               return _result;
            } finally {
               _cursor.close();
               // Released here because this query runs only once, while the flow methods keep
               // theirs until finalization.
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Returns every achievement row of one profile in display order.
    */
   @Override
   public Object getAchievementsByProfile(String profileGuid,
      Continuation<? super List<AchievementEntry>> $completion) {
      // Rows sort by locked_sort_order ascending, then by newest remote_create_timestamp first
      // among equal sort orders. Example: rows (order 1, created 100), (order 1, created 200) and
      // (order 0, created 50) come out as (0, 50), (1, 200), (1, 100). Under DESC, rows with NULL
      // creation time fall last within their sort order.
      final String _sql = "SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY locked_sort_order ASC, remote_create_timestamp DESC";
      // One argument, the profile guid at position 1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               // The loop keeps the SQL order, so the list index is the display position.
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }

                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  // An unrecognised state code from any row fails the whole profile read.
                  if (_tmpState == null) {
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               // The pooled query is returned after the cursor is closed, on both the normal and
               // the exception path.
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Reports whether the table holds any row at all, counting every profile.
    */
   @Override
   public Object hasAchievements(Continuation<? super Boolean> $completion) {
      // EXISTS yields a single row holding 1 or 0, and no arguments are bound.
      final String _sql = "SELECT EXISTS (SELECT 1 FROM achievement_table)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Boolean>() {
         @Override
         public Boolean call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final Boolean _result;
               if (_cursor.moveToFirst()) {
                  // Any nonzero value counts as true.
                  _result = _cursor.getInt(0) != 0;
               } else {
                  // Fallback for a cursor with no row; the EXISTS query itself returns one row.
                  _result = false;
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Array variant: runs the interface default replaceAchievements(array) body in one transaction,
    * so its inner DAO calls commit or roll back as a unit.
    */
   @Override
   public Object replaceAchievements(AchievementEntry[] achievements,
      Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (_cont) -> {
         return AchievementDao.DefaultImpls.replaceAchievements(AchievementDaoImpl.this, achievements, _cont);
      }, $completion);
   }

   /**
    * Flow of the number of rows for one profile, emitted again after each write to
    * achievement_table.
    */
   @Override
   public Flow<Integer> countAchievements(String profileGuid) {
      // The trailing space is harmless SQL whitespace.
      final String _sql = "SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ? ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      // The bound query is reused across reruns, which is why the finally block below closes only
      // the cursor.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievement_table"}, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final Integer _result;
               if (_cursor.moveToFirst()) {
                  // COUNT(*) returns exactly one row, so this branch is the normal path and 0 is
                  // only a fallback.
                  _result = _cursor.getInt(0);
               } else {
                  _result = 0;
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The query is released when the callable is finalized, as in the other flows, because
         // reruns need it until then.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Flow of how many of a profile's rows have a state code in the given list.
    */
   @Override
   public Flow<Integer> countAchievementsByStates(String profileGuid, List<Integer> states) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND state IN (");
      final int _inputSize = states.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The profile placeholder plus one per code; codes [x, y, z] give 4 arguments.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      for (Integer _item : states) {
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }
      // Built once and rerun on table changes, so the state list is fixed for the life of the
      // flow.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievement_table"}, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final Integer _result;
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getInt(0);
               } else {
                  _result = 0;
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Flow of a profile's rows in allowedStates, split into ordered groups. Rows in visibleStates
    * come first with the newest unlock first; rows in archiveStates follow, by locked_sort_order
    * ascending and then newest remote creation. visibleStates appears twice in the SQL and
    * archiveStates three times, so their codes are bound repeatedly.
    */
   @Override
   public Flow<List<AchievementEntry>> observeSortedAchievements(String profileGuid,
      List<Integer> allowedStates, List<Integer> visibleStates, List<Integer> archiveStates) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("    SELECT * FROM achievement_table");
      _stringBuilder.append("\n");
      _stringBuilder.append("    WHERE profile_guid = ");
      _stringBuilder.append("?");
      // Only allowedStates filters rows. visibleStates and archiveStates only steer ordering, so a
      // state missing from allowedStates is excluded even when it is listed in the other two.
      _stringBuilder.append(" AND state IN (");
      final int _inputSize = allowedStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("    ORDER BY");
      _stringBuilder.append("\n");
      _stringBuilder.append("        CASE");
      _stringBuilder.append("\n");
      // The first sort key puts visible states in group 0 and archive states in group 1. A state
      // in both lists gets 0 because the first matching WHEN wins. A state in neither list yields
      // NULL, which SQLite places before 0 in ascending order.
      _stringBuilder.append("            WHEN state IN (");
      final int _inputSize_1 = visibleStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
      _stringBuilder.append(") THEN 0");
      _stringBuilder.append("\n");
      _stringBuilder.append("            WHEN state IN (");
      final int _inputSize_2 = archiveStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
      _stringBuilder.append(") THEN 1");
      _stringBuilder.append("\n");
      _stringBuilder.append("        END,");
      _stringBuilder.append("\n");
      _stringBuilder.append("        CASE");
      _stringBuilder.append("\n");
      // The second key matters only inside the visible group, where the newest unlock comes first.
      // For other rows this CASE is NULL, which does not reorder rows across groups because the
      // first key already separated them.
      _stringBuilder.append("            WHEN state IN (");
      final int _inputSize_3 = visibleStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
      _stringBuilder.append(") THEN unlock_timestamp");
      _stringBuilder.append("\n");
      _stringBuilder.append("        END DESC,");
      _stringBuilder.append("\n");
      _stringBuilder.append("        CASE");
      _stringBuilder.append("\n");
      // The third key orders archive rows by locked_sort_order ascending. Visible rows get NULL
      // here and are already ordered by the previous key.
      _stringBuilder.append("            WHEN state IN (");
      final int _inputSize_4 = archiveStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
      _stringBuilder.append(") THEN locked_sort_order");
      _stringBuilder.append("\n");
      _stringBuilder.append("        END ASC,");
      _stringBuilder.append("\n");
      _stringBuilder.append("        CASE");
      _stringBuilder.append("\n");
      // The final key breaks locked_sort_order ties among archive rows, with the newest remote
      // creation time first.
      _stringBuilder.append("            WHEN state IN (");
      final int _inputSize_5 = archiveStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
      _stringBuilder.append(") THEN remote_create_timestamp");
      _stringBuilder.append("\n");
      _stringBuilder.append("        END DESC");
      _stringBuilder.append("\n");
      final String _sql = _stringBuilder.toString();
      // Every placeholder group counts toward the total. Example: 3 allowed, 1 visible and 2
      // archive states give 1 + 3 + 1 + 2 + 1 + 2 + 2 = 12 arguments.
      final int _argCount = 1 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // Arguments are bound in the order their placeholders appear in the query.
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      for (Integer _item : allowedStates) {
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }
      // Each group starts at 2 plus the sizes of all earlier groups. With 3 allowed, 1 visible and
      // 2 archive codes, the groups start at 2, 5, 6, 8, 9 and 11, and the last archive group ends
      // at 12.
      _argIndex = 2 + _inputSize;
      for (Integer _item_1 : visibleStates) {
         _statement.bindLong(_argIndex, _item_1);
         _argIndex++;
      }
      _argIndex = 2 + _inputSize + _inputSize_1;
      for (Integer _item_2 : archiveStates) {
         _statement.bindLong(_argIndex, _item_2);
         _argIndex++;
      }
      // The visible codes are bound a second time, for the CASE that orders by unlock_timestamp.
      _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
      for (Integer _item_3 : visibleStates) {
         _statement.bindLong(_argIndex, _item_3);
         _argIndex++;
      }
      // The archive codes are bound a second time, for the CASE that orders by locked_sort_order.
      _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
      for (Integer _item_4 : archiveStates) {
         _statement.bindLong(_argIndex, _item_4);
         _argIndex++;
      }
      // The third archive binding serves the remote_create_timestamp CASE; its last index equals
      // the argument count.
      _argIndex =
         2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
      for (Integer _item_5 : archiveStates) {
         _statement.bindLong(_argIndex, _item_5);
         _argIndex++;
      }
      // Like the other flows, it reruns this fully bound query after each change to
      // achievement_table.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievement_table"}, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item_1;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  if (_tmpState == null) {
                     // A bad state code fails this emission and reaches the collector as an
                     // exception.
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item_1 = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item_1);
               }
               return _result;
            } finally {
               // Only the cursor is closed; the query stays bound until the finalize below.
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Adds one to notify_retry_count for the row that matches profile, name and state code. No
    * count value is passed in, and the call completes with Unit whether or not a row matched.
    */
   @Override
   public Object updateNotifyRetryCount(final String profileGuid, final String name,
      final int state, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = AchievementDaoImpl.this.updateNotifyRetryCountStatement.acquire();
            int _argIndex = 1;
            _stmt.bindString(_argIndex, profileGuid);
            _argIndex = 2;
            // Position 2 is the state code, following the WHERE order profile_guid, state, name.
            _stmt.bindLong(_argIndex, state);
            _argIndex = 3;
            _stmt.bindString(_argIndex, name);
            AchievementDaoImpl.this.database.beginTransaction();
            try {
               // The affected-row count is dropped, so a call that matched nothing looks the same
               // as one that updated a row.
               _stmt.executeUpdateDelete();
               AchievementDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AchievementDaoImpl.this.database.endTransaction();
               // Released after endTransaction so that the shared statement is free for the next
               // caller even on failure.
               AchievementDaoImpl.this.updateNotifyRetryCountStatement.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Deletes the row that matches profile guid and name, and completes with the number of rows
    * removed, 0 when none matched.
    */
   @Override
   public Object deleteAchievement(final String profileGuid, final String name,
      Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final SupportSQLiteStatement _stmt = AchievementDaoImpl.this.deleteAchievementStatement.acquire();
            int _argIndex = 1;
            _stmt.bindString(_argIndex, profileGuid);
            _argIndex = 2;
            _stmt.bindString(_argIndex, name);
            AchievementDaoImpl.this.database.beginTransaction();
            try {
               // executeUpdateDelete reports the affected rows. The count is taken before the
               // commit and returned after success is marked.
               final Integer _result = _stmt.executeUpdateDelete();
               AchievementDaoImpl.this.database.setTransactionSuccessful();
               return _result;
            } finally {
               AchievementDaoImpl.this.database.endTransaction();
               AchievementDaoImpl.this.deleteAchievementStatement.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Deletes every row in one transaction, after which the flows built here rerun their queries.
    */
   @Override
   public Object clearAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Nothing is bound, because the DELETE has no placeholders.
            final SupportSQLiteStatement _stmt = AchievementDaoImpl.this.clearAllStatement.acquire();
            AchievementDaoImpl.this.database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               AchievementDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AchievementDaoImpl.this.database.endTransaction();
               // The statement goes back to its owner only after the transaction has ended.
               AchievementDaoImpl.this.clearAllStatement.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Same filter and ordering as observeAchievementsByStates, but read once and then released.
    */
   @Override
   public Object getAchievementsByStatesOrderedByUnlock(String profileGuid, List<Integer> states,
      Continuation<? super List<AchievementEntry>> $completion) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM achievement_table");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE profile_guid = ");
      _stringBuilder.append("?");
      _stringBuilder.append("\n");
      _stringBuilder.append("        AND state IN (");
      final int _inputSize = states.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      // Rows with no unlock_timestamp come first, then the others from oldest to newest unlock.
      _stringBuilder.append("        ORDER BY unlock_timestamp ASC");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      for (Integer _item : states) {
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      // Runs once with a cancellation signal; the pooled query is released in the finally block
      // below.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item_1;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  // An undecodable state fails the whole read, with the cursor and the query still
                  // freed by the finally block.
                  if (_tmpState == null) {
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item_1 = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item_1);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Runs the interface default upsertAchievements body in one transaction; profileGuid, entries
    * and count pass through unchanged.
    */
   @Override
   public Object upsertAchievements(String profileGuid, List<AchievementEntry> entries, int count,
                                    Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (_cont) -> {
         return AchievementDao.DefaultImpls.upsertAchievements(AchievementDaoImpl.this, profileGuid, entries, count, _cont);
      }, $completion);
   }

   /**
    * One-shot read of a profile's rows in the listed states, ordered by notification time.
    */
   @Override
   public Object getAchievementsByStatesOrderedByNotification(String profileGuid, List<Integer> states,
      Continuation<? super List<AchievementEntry>> $completion) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM achievement_table");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE profile_guid = ");
      _stringBuilder.append("?");
      _stringBuilder.append("\n");
      _stringBuilder.append("        AND state IN (");
      final int _inputSize = states.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      // Rows with no notification_timestamp come first, then the others from oldest to newest
      // notification.
      _stringBuilder.append("        ORDER BY notification_timestamp ASC");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindString(_argIndex, profileGuid);
      _argIndex = 2;
      for (Integer _item : states) {
         _statement.bindLong(_argIndex, _item);
         // State codes fill positions 2 onward; with an empty list only the profile guid is bound.
         _argIndex++;
      }
      final CancellationSignal _cancellationSignal =
         DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AchievementEntry>>() {
         @Override
         public List<AchievementEntry> call() throws Exception {
            final Cursor _cursor = DBUtil.query(AchievementDaoImpl.this.database, _statement,
               false, null);
            try {
               final int _cursorIndexOfProfileGuid =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfLockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_description");
               final int _cursorIndexOfUnlockedDescription =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_description");
               final int _cursorIndexOfLockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_icon_url");
               final int _cursorIndexOfUnlockedIconUrl =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_icon_url");
               final int _cursorIndexOfUnlockTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_timestamp");
               final int _cursorIndexOfNotificationTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notification_timestamp");
               final int _cursorIndexOfRemoteCreateTimestamp =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "remote_create_timestamp");
               final int _cursorIndexOfAchievementType =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "achievement_type");
               final int _cursorIndexOfStatName =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_name");
               final int _cursorIndexOfStatThresholdValue =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "stat_threshold_value");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUnlockRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_retry_count");
               final int _cursorIndexOfNotifyRetryCount =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "notify_retry_count");
               final int _cursorIndexOfLockedSortOrder =
                  CursorUtil.getColumnIndexOrThrow(_cursor, "locked_sort_order");
               final List<AchievementEntry> _result =
                  new ArrayList<AchievementEntry>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final AchievementEntry _item_1;
                  final String _tmpProfileGuid;
                  _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }
                  final String _tmpLockedDescription;
                  if (_cursor.isNull(_cursorIndexOfLockedDescription)) {
                     _tmpLockedDescription = null;
                  } else {
                     _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription);
                  }
                  final String _tmpUnlockedDescription;
                  if (_cursor.isNull(_cursorIndexOfUnlockedDescription)) {
                     _tmpUnlockedDescription = null;
                  } else {
                     _tmpUnlockedDescription = _cursor.getString(_cursorIndexOfUnlockedDescription);
                  }
                  final String _tmpLockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfLockedIconUrl)) {
                     _tmpLockedIconUrl = null;
                  } else {
                     _tmpLockedIconUrl = _cursor.getString(_cursorIndexOfLockedIconUrl);
                  }
                  final String _tmpUnlockedIconUrl;
                  if (_cursor.isNull(_cursorIndexOfUnlockedIconUrl)) {
                     _tmpUnlockedIconUrl = null;
                  } else {
                     _tmpUnlockedIconUrl = _cursor.getString(_cursorIndexOfUnlockedIconUrl);
                  }
                  final Long _tmpUnlockTimestamp;
                  if (_cursor.isNull(_cursorIndexOfUnlockTimestamp)) {
                     _tmpUnlockTimestamp = null;
                  } else {
                     _tmpUnlockTimestamp = _cursor.getLong(_cursorIndexOfUnlockTimestamp);
                  }
                  final Long _tmpNotificationTimestamp;
                  if (_cursor.isNull(_cursorIndexOfNotificationTimestamp)) {
                     _tmpNotificationTimestamp = null;
                  } else {
                     _tmpNotificationTimestamp = _cursor.getLong(_cursorIndexOfNotificationTimestamp);
                  }
                  final Long _tmpRemoteCreateTimestamp;
                  if (_cursor.isNull(_cursorIndexOfRemoteCreateTimestamp)) {
                     _tmpRemoteCreateTimestamp = null;
                  } else {
                     _tmpRemoteCreateTimestamp = _cursor.getLong(_cursorIndexOfRemoteCreateTimestamp);
                  }
                  final AchievementType _tmpAchievementType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfAchievementType);
                  _tmpAchievementType = AchievementDaoImpl.this.converters.toAchievementType(_tmp);
                  final String _tmpStatName;
                  if (_cursor.isNull(_cursorIndexOfStatName)) {
                     _tmpStatName = null;
                  } else {
                     _tmpStatName = _cursor.getString(_cursorIndexOfStatName);
                  }
                  final long _tmpStatThresholdValue;
                  _tmpStatThresholdValue = _cursor.getLong(_cursorIndexOfStatThresholdValue);
                  final AchievementState _tmpState;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfState);
                  _tmpState = AchievementDaoImpl.this.converters.toState(_tmp_1);
                  // A null state aborts this read like every other row reader here.
                  if (_tmpState == null) {
                     throw new IllegalStateException("Expected non-null com.netflix.games.progression.achievements.db.AchievementState, but it was null.");
                  } else {
                     final int _tmpUnlockRetryCount;
                     _tmpUnlockRetryCount = _cursor.getInt(_cursorIndexOfUnlockRetryCount);
                     final int _tmpNotifyRetryCount;
                     _tmpNotifyRetryCount = _cursor.getInt(_cursorIndexOfNotifyRetryCount);
                     final int _tmpLockedSortOrder;
                     _tmpLockedSortOrder = _cursor.getInt(_cursorIndexOfLockedSortOrder);
                     _item_1 = new AchievementEntry(_tmpProfileGuid, _tmpName, _tmpTitle, _tmpLockedDescription, _tmpUnlockedDescription, _tmpLockedIconUrl, _tmpUnlockedIconUrl, _tmpUnlockTimestamp, _tmpNotificationTimestamp, _tmpRemoteCreateTimestamp, _tmpAchievementType, _tmpStatName, _tmpStatThresholdValue, _tmpState, _tmpUnlockRetryCount, _tmpNotifyRetryCount, _tmpLockedSortOrder);
                  }
                  _result.add(_item_1);
               }
               return _result;
            } finally {
               _cursor.close();
               // Released after the cursor closes, which ends this one-shot query's use of the
               // pooled object.
               _statement.release();
            }
         }
      }, $completion);
   }
}
