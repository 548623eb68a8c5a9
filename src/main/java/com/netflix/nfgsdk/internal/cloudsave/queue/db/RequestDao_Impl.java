/*
 * Implements the Room queries for queued requests against one RoomDatabase. insert, update and
 * delete each run one statement inside a transaction through CoroutinesRoom.execute. count, find
 * and getAll read through a pooled RoomSQLiteQuery; for entries they use the shared queryEntries
 * helper, which maps each row and returns either the list or its first element. find takes the
 * highest sequentialId for a slot and profile, while getAll returns every row in ascending
 * sequentialId.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the RequestEntry table. sequentialId is assigned by SQLite, so rows read back in
 * the order they were queued.
 */
public final class RequestDao_Impl implements RequestDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by insert; the indexes in bind follow the column list in
   * createQuery.
   */
  private final EntityInsertionAdapter<RequestEntry> __insertionAdapterOfRequestEntry;

  /**
   * Both shared statements are compiled once and lent out through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestEntry = new EntityInsertionAdapter<RequestEntry>(__db) {
      @Override
      public String createQuery() {
        // sequentialId 0 binds as NULL, so SQLite picks the next id.
        return "INSERT OR ABORT INTO `RequestEntry` (`sequentialId`,`profileGuid`,`slotId`,`base64Content`,`localSystemTimeMs`,`requestUuid`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestEntry value) {
        // A nonzero sequentialId is inserted as given. OR ABORT makes any constraint conflict
        // throw, and the transaction in insert then rolls back.
        stmt.bindLong(1, value.getSequentialId());
        stmt.bindString(2, value.getProfileGuid());
        stmt.bindString(3, value.getSlotId());
        // base64Content is the only nullable column here; it is stored as NULL when absent.
        if (value.getBase64Content() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBase64Content());
        }
        stmt.bindLong(5, value.getLocalSystemTimeMs());
        stmt.bindString(6, value.getRequestUuid());
        stmt.bindLong(7, value.getType());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row queued for the slot and profile, not only the newest one that find
        // returns.
        return "UPDATE RequestEntry SET base64Content = ? WHERE slotId = ? AND profileGuid = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying that requestUuid.
        return "DELETE FROM RequestEntry WHERE requestUuid = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final RequestEntry requestEntry, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, endTransaction runs without setTransactionSuccessful, and the insert
          // is rolled back.
          __insertionAdapterOfRequestEntry.insert(requestEntry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final String slotId, final String profileGuid, final String content,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // A null content binds as NULL, clearing the column.
        if (content == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, content);
        }
        // slotId binds before profileGuid, in the order the WHERE clause names them.
        _stmt.bindString(2, slotId);
        _stmt.bindString(3, profileGuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returned for reuse even when the update throws.
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String requestUuid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, requestUuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM RequestEntry", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // A read-only count, so execute gets no transaction flag and does get a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row; the 0 fallback covers a cursor with none.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Static because it uses only the cursor; columns are found by name because the queries select
   * *.
   */
  private static RequestEntry __entityCursorConverter_requestEntry(Cursor _cursor) {
    final int _cursorIndexOfSequentialId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequentialId");
    final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profileGuid");
    final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
    final int _cursorIndexOfBase64Content = CursorUtil.getColumnIndexOrThrow(_cursor, "base64Content");
    final int _cursorIndexOfLocalSystemTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "localSystemTimeMs");
    final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUuid");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    // type is read as the stored int; sequentialId and localSystemTimeMs are read as longs.
    return new RequestEntry(
        _cursor.getLong(_cursorIndexOfSequentialId),
        _cursor.getString(_cursorIndexOfProfileGuid),
        _cursor.getString(_cursorIndexOfSlotId),
        _cursor.isNull(_cursorIndexOfBase64Content) ? null : _cursor.getString(_cursorIndexOfBase64Content),
        _cursor.getLong(_cursorIndexOfLocalSystemTimeMs),
        _cursor.getString(_cursorIndexOfRequestUuid),
        _cursor.getInt(_cursorIndexOfType));
  }

  /**
   * With firstOnly it returns the first mapped row, or null for an empty result; otherwise it
   * returns the list, which is empty when nothing is queued. The cursor and query are released in
   * finally even when mapping throws.
   */
  private Object queryEntries(final RoomSQLiteQuery _statement, final boolean firstOnly,
      final Continuation<? super Object> continuation) {
    // Lets cancelling the calling coroutine cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RequestEntry> _result = new ArrayList<RequestEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_requestEntry(_cursor));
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

  @Override
  @SuppressWarnings("unchecked")
  public Object find(final String slotId, final String profileGuid,
      final Continuation<? super RequestEntry> continuation) {
    // Example: rows with sequentialId 3 and 7 for the same slot and profile return the row with id
    // 7; with no row, the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM RequestEntry WHERE slotId = ? AND profileGuid = ? ORDER BY sequentialId DESC LIMIT 1", 2);
    _statement.bindString(1, slotId);
    _statement.bindString(2, profileGuid);
    // The unchecked cast widens the Continuation so queryEntries can serve both single and list
    // results.
    return queryEntries(_statement, true, (Continuation<? super Object>) continuation);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object getAll(final Continuation<? super List<RequestEntry>> continuation) {
    // Sorted by ascending sequentialId, so the first element is the oldest queued row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM RequestEntry ORDER BY sequentialId", 0);
    return queryEntries(_statement, false, (Continuation<? super Object>) continuation);
  }
}
