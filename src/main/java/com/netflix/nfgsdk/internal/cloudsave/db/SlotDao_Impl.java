/*
 * Implements the Room slot queries against one RoomDatabase. Writes go through the insertion
 * adapter (save) or through executeShared, which binds a reused SharedSQLiteStatement and runs it
 * in a transaction. Reads build a pooled RoomSQLiteQuery with acquire and hand it to querySlots or
 * queryStrings; these map each row and return either the whole list or only its first element.
 * Both paths run inside CoroutinesRoom.execute, writes with its transaction flag set and reads
 * with a cancellation signal, so every method suspends through the Continuation it is given.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

/**
 * Data access for the slot table. Rows are keyed by (profile_guid, slot_id, state), so a slot holds
 * at most one row per state.
 */
public final class SlotDao_Impl implements SlotDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by save; the indexes in bind follow the column list in
   * createQuery.
   */
  private final EntityInsertionAdapter<Slot> __insertionAdapterOfSlot;

  /**
   * Each SharedSQLiteStatement below is compiled once, lent out by acquire and handed back by
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSlotState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlots;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherStateSlot;

  public SlotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlot = new EntityInsertionAdapter<Slot>(__db) {
      @Override
      public String createQuery() {
        // A row with the same profile, slot and state is replaced whole.
        return "INSERT OR REPLACE INTO `slot` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Slot value) {
        // Key columns bind as plain text; the four optional columns go through bindNullable, so a
        // null becomes SQL NULL.
        stmt.bindString(1, value.getProfileGuid());
        stmt.bindString(2, value.getSlotId());
        bindNullable(stmt, 3, value.getContent());
        stmt.bindLong(4, value.getState());
        bindNullable(stmt, 5, value.getLastSnapshotId());
        bindNullable(stmt, 6, value.getRequestUuid());
        bindNullable(stmt, 7, value.getRemoteTimestamp());
      }
    };
    this.__preparedStmtOfUpdateSlotState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row already in the target state gives way to the moved row.
        return "UPDATE OR REPLACE slot SET state = ? WHERE profile_guid = ? AND slot_id = ? AND state != 0";
      }
    };
    this.__preparedStmtOfDeleteSlots = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM slot WHERE profile_guid = ? AND slot_id = ?";
      }
    };
    this.__preparedStmtOfDeleteSlot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row whose request_uuid is NULL never matches =, so such rows are left alone.
        return "DELETE FROM slot WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ?";
      }
    };
    this.__preparedStmtOfDeleteOtherStateSlot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with rows in states 1 and 2, passing state 2 deletes only the state 1 row.
        return "DELETE FROM slot WHERE profile_guid = ? AND slot_id = ? AND state != ?";
      }
    };
  }

  /**
   * A null value leaves the column NULL, which the cursor converter reads back as null.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * No type converters are needed, because every column is text or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final Slot slot, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
          // rolls the insert back.
          __insertionAdapterOfSlot.insert(slot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs one of the shared UPDATE/DELETE statements with its string and int arguments bound in
   * order; an Integer binds as a number, anything else as text.
   */
  private Object executeShared(final SharedSQLiteStatement shared, final Object[] args,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = shared.acquire();
        // Each argument fills placeholder i + 1, so args must follow the order of the ? marks in
        // the statement. An argument that is neither Integer nor String fails the String cast.
        for (int _i = 0; _i < args.length; _i++) {
          if (args[_i] instanceof Integer) {
            _stmt.bindLong(_i + 1, (Integer) args[_i]);
          } else {
            _stmt.bindString(_i + 1, (String) args[_i]);
          }
        }
        try {
          __db.beginTransaction();
          try {
            // The row count is dropped, so a statement that matches no row still succeeds.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement for reuse even when the update throws.
          shared.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSlotState(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Unit> continuation) {
    // state comes first because SET state = ? precedes the WHERE placeholders.
    return executeShared(__preparedStmtOfUpdateSlotState, new Object[] {state, profileGuid, slotId}, continuation);
  }

  @Override
  public Object deleteSlots(final String profileGuid, final String slotId,
      final Continuation<? super Unit> continuation) {
    return executeShared(__preparedStmtOfDeleteSlots, new Object[] {profileGuid, slotId}, continuation);
  }

  @Override
  public Object deleteSlot(final String profileGuid, final String slotId, final String requestUuid,
      final Continuation<? super Unit> continuation) {
    return executeShared(__preparedStmtOfDeleteSlot, new Object[] {profileGuid, slotId, requestUuid}, continuation);
  }

  @Override
  public Object deleteOtherStateSlot(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Unit> continuation) {
    // Here state goes last, matching state != ? at the end of the WHERE clause.
    return executeShared(__preparedStmtOfDeleteOtherStateSlot, new Object[] {profileGuid, slotId, state}, continuation);
  }

  private Slot __entityCursorConverter_slot(Cursor _cursor) {
    // Columns are located by name, since the queries select * and do not rely on column order.
    final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
    final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
    final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
    final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
    // state is read with getInt and no null check; the four optional text columns are checked with
    // isNull first.
    return new Slot(
        _cursor.getString(_cursorIndexOfProfileGuid),
        _cursor.getString(_cursorIndexOfSlotId),
        _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
        _cursor.getInt(_cursorIndexOfState),
        _cursor.isNull(_cursorIndexOfLastSnapshotId) ? null : _cursor.getString(_cursorIndexOfLastSnapshotId),
        _cursor.isNull(_cursorIndexOfRequestUuid) ? null : _cursor.getString(_cursorIndexOfRequestUuid),
        _cursor.isNull(_cursorIndexOfRemoteTimestamp) ? null : _cursor.getString(_cursorIndexOfRemoteTimestamp));
  }

  /**
   * Binds the arguments in order (Integer as a number, anything else as text) and runs the query
   * off the main thread; the statement is released once the cursor is read.
   */
  private RoomSQLiteQuery acquire(final String _sql, final Object... args) {
    // Room pools these queries by argument count; querySlots or queryStrings releases the query
    // after reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      if (args[_i] instanceof Integer) {
        _statement.bindLong(_i + 1, (Integer) args[_i]);
      } else {
        _statement.bindString(_i + 1, (String) args[_i]);
      }
    }
    return _statement;
  }

  /**
   * Shared by single-row and list queries. With firstOnly it returns the first mapped row, or null
   * when there is none; otherwise it returns the full list, which is empty when no row matches.
   * The Object return type lets one helper serve both, with any() widening each caller's
   * Continuation.
   */
  private Object querySlots(final RoomSQLiteQuery _statement, final boolean firstOnly,
      final Continuation<? super Object> continuation) {
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_slot(_cursor));
          }
          if (firstOnly) {
            return _result.isEmpty() ? null : _result.get(0);
          }
          return _result;
        } finally {
          // Both run even when mapping throws; the pooled query must not be reused after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads column 0 only. As a result, getSnapshotId returns null both when no row matches and when
   * the matching row has a NULL last_snapshot_id.
   */
  private Object queryStrings(final RoomSQLiteQuery _statement, final boolean firstOnly,
      final Continuation<? super Object> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          if (firstOnly) {
            return _result.isEmpty() ? null : _result.get(0);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The cast only widens the declared result type; each caller passes a firstOnly that fits the
   * value it expects.
   */
  @SuppressWarnings("unchecked")
  private static Continuation<? super Object> any(Continuation<?> continuation) {
    return (Continuation<? super Object>) continuation;
  }

  @Override
  public Object getSlotByRequest(final String profileGuid, final String slotId,
      final String requestUuid, final Continuation<? super Slot> continuation) {
    // LIMIT 1 has no ORDER BY, so if the request id sits on several state rows, the query does not
    // fix which one is returned.
    return querySlots(acquire("SELECT * FROM slot WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ? LIMIT 1",
        profileGuid, slotId, requestUuid), true, any(continuation));
  }

  @Override
  public Object getSlotByIds(final String profileGuid, final String slotId,
      final List<Integer> states, final Continuation<? super Slot> continuation) {
    // Builds one placeholder per state: states [1, 2] give state IN (?,?) with args [profileGuid,
    // slotId, 1, 2]. The order of the list sets no priority among matching rows, because LIMIT 1
    // has no ORDER BY. An empty list gives IN (), which SQLite accepts and matches nothing, so the
    // result is null.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM slot WHERE profile_guid = ? AND slot_id = ? AND state IN (");
    StringUtil.appendPlaceholders(_stringBuilder, states.size());
    _stringBuilder.append(") LIMIT 1");
    final Object[] _args = new Object[2 + states.size()];
    _args[0] = profileGuid;
    _args[1] = slotId;
    for (int _i = 0; _i < states.size(); _i++) {
      // List<Integer> elements stay Integer, so acquire binds them as numbers.
      _args[2 + _i] = states.get(_i);
    }
    return querySlots(acquire(_stringBuilder.toString(), _args), true, any(continuation));
  }

  @Override
  public Object getSlot(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Slot> continuation) {
    return querySlots(acquire("SELECT * FROM slot WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1",
        profileGuid, slotId, state), true, any(continuation));
  }

  @Override
  public Object getSlotIds(final String profileGuid,
      final Continuation<? super List<String>> continuation) {
    // DISTINCT collapses a slot's rows in several states into one id.
    return queryStrings(acquire("SELECT DISTINCT slot_id FROM slot WHERE profile_guid = ?", profileGuid),
        false, any(continuation));
  }

  @Override
  public Object getSlotIdsByState(final String profileGuid, final int state,
      final Continuation<? super List<String>> continuation) {
    return queryStrings(acquire("SELECT DISTINCT slot_id FROM slot WHERE profile_guid = ? AND state = ?",
        profileGuid, state), false, any(continuation));
  }

  @Override
  public Object getSnapshotId(final String profileGuid, final String slotId, final int state,
      final Continuation<? super String> continuation) {
    return queryStrings(acquire("SELECT last_snapshot_id FROM slot WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1",
        profileGuid, slotId, state), true, any(continuation));
  }

  @Override
  public Object getSlots(final String profileGuid, final Continuation<? super List<Slot>> continuation) {
    // Returns every state row of every slot of the profile.
    return querySlots(acquire("SELECT * FROM slot WHERE profile_guid = ?", profileGuid), false, any(continuation));
  }

  @Override
  public Object getAllSlots(final Continuation<? super List<Slot>> continuation) {
    // Takes no arguments: acquire gets an empty array, and the query is pooled for zero bindings.
    return querySlots(acquire("SELECT * FROM slot"), false, any(continuation));
  }
}
