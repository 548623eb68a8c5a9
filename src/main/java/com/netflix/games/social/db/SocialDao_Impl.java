package com.netflix.games.social.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.social.PresenceStatus;
import com.netflix.games.social.SocialEventHandler;
import com.netflix.games.social.notifications.SocialNotificationData;
import com.netflix.games.social.network.SystemMetricsLogger;
import com.netflix.games.social.ui.models.SocialPlayer;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of SocialDao. Its only state is the database handle, the insertion
 * adapter and one converter instance, and none of these change after construction.
 */
public final class SocialDao_Impl implements SocialDao {
  /**
   * Every query, insert and transaction in this class uses this one database. The anonymous
   * Callable classes below reach it through the enclosing instance.
   */
  final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertEntry call. It takes its SQL from
   * createQuery and fills the statement through bindEntry, so the column order and the bind order
   * must stay in step.
   */
  private final EntityInsertionAdapter<SocialPlayerEntry> __insertionAdapterOfSocialPlayerEntry;

  /**
   * One converter instance serves both directions. Its from/to methods turn enums and the evidence
   * list into ints or strings when binding, and turn the stored values back when reading rows.
   * Because the instance is created here, Room needs no converter supplied from outside, which is
   * why getRequiredConverters returns an empty list.
   */
  final SocialTypeConverters __socialTypeConverters = new SocialTypeConverters();

  /**
   * The database given here must own social_player_table. The insertion adapter is tied to it at
   * construction, so this DAO cannot be pointed at another database later.
   */
  public SocialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter asks createQuery for its SQL and calls bind once for each entity it inserts.
    this.__insertionAdapterOfSocialPlayerEntry = new EntityInsertionAdapter<SocialPlayerEntry>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a row that already exists overwrites it instead of failing.
        // SQLite deletes the row that clashes on a primary key or unique constraint and then
        // inserts the new one, so every column is rewritten, and nullable columns left null in the
        // new entry become NULL. The column order listed here fixes the placeholder numbers 1 to
        // 12 that bindEntry uses.
        return "INSERT OR REPLACE INTO `social_player_table` (`profile_ucid`,`ucid`,`handle`,`avatar_url`,`relationship`,`notification_state`,`presence`,`presence_latest_timestamp`,`presence_app_title`,`presence_app_id`,`player_blocked_timestamp`,`social_evidences`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialPlayerEntry value) {
        // Delegates to bindEntry so that the parameter numbering is kept in one place for the
        // whole class.
        bindEntry(stmt, value);
      }
    };
  }

  /**
   * Room reads this list to learn which type converters must be supplied from outside when the
   * database is built. It is empty because SocialTypeConverters is created directly in the field
   * above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Blocking write of one entry. endTransaction in the finally block commits only if
   * setTransactionSuccessful was reached. If insert throws, that flag is never set, the change is
   * rolled back and the exception propagates to the caller.
   */
  @Override
  public void insertEntry(final SocialPlayerEntry entry) {
    // Room throws IllegalStateException when this blocking call is made from a coroutine context
    // inherited from a suspending transaction, so callers inside withTransaction blocks must not
    // use this method.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialPlayerEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the table across all profiles, in whatever order SQLite yields them,
   * since the query has no ORDER BY. The Object return follows the suspend calling convention: it
   * is either the list itself or a suspension marker, with the list delivered later through
   * continuation.
   */
  @Override
  public Object getAll(final Continuation<? super List<SocialPlayerEntry>> continuation) {
    final String _sql = "SELECT * FROM social_player_table ";
    // Zero arguments, because the SQL has no placeholders. acquire takes a statement from Room's
    // shared pool, so it must be released exactly once, which the finally block below does after
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running SQLite query if the calling coroutine is cancelled
    // while it waits for the result.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query runs outside a transaction. execute moves the Callable off the
    // caller's thread onto a database executor and resumes continuation with its result or its
    // exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        // false asks Room not to copy the cursor into memory first. No cancellation signal is
        // passed at this level; cancellation is wired through execute instead.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, not once per row. A missing
          // column throws IllegalArgumentException before any row is read, so a schema mismatch
          // fails at once instead of producing half-filled entries.
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          // Capacity is set to the row count, so adding rows never resizes the list. An empty
          // table gives an empty list, never null.
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item;
            final String _tmpProfileUcid;
            // profile_ucid and ucid are read without a null check, so this mapping treats them as
            // always present. This matches bindEntry, which writes both with bindString.
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            // handle and avatar_url may be SQL NULL. The isNull test keeps NULL distinct from any
            // stored text and turns it into a Java null for the entry.
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp;
            // relationship is stored as an integer and decoded by toSocialPlayerState. The entry
            // requires a non-null relationship, so if the converter returns null for the stored
            // integer, the whole query fails with IllegalStateException and the caller gets no
            // partial list.
            _tmp = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_1 = __socialTypeConverters.toSocialPlayerState(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_1;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationState);
            // Unlike relationship, the decoded notification state is passed on without a null
            // check, so whatever the converter returns goes straight into the entry.
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_2);
            final PresenceStatus _tmpPresence;
            final String _tmp_3;
            // presence is stored as the enum name. __PresenceStatus_stringToEnum accepts only
            // ONLINE and OFFLINE and throws IllegalArgumentException for any other text, which
            // also aborts the whole query.
            _tmp_3 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_3);
            final Long _tmpPresenceLatestTimestamp;
            // Numeric nullable columns need this isNull test, because getLong on a NULL cell gives
            // an implementation-defined value such as 0. Without the test the entry would see a
            // timestamp of 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              // The int is boxed into Integer, mirroring bindEntry, which writes this column from
              // the same Integer property.
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_4;
            // social_evidences holds a single string that fromSocialEvidenceList turns back into a
            // list. It is the reverse of toSocialEvidenceList in bindEntry, so the two must agree
            // on the encoding, or rows written earlier stop decoding.
            _tmp_4 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_4);
            // Constructor arguments follow the table's column order. Adding a column means
            // changing this call, every other row mapping in this class, createQuery and bindEntry
            // together.
            _item = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item);
          }
          return _result;
        } finally {
          // On every path, including a row that fails to decode, the cursor is closed and the
          // pooled statement goes back to the pool. Each call acquires a fresh statement, so
          // nothing uses this one after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same row mapping as getAll, limited to the rows of one profile. profileUcid is bound
   * as a parameter rather than pasted into the SQL, so its text is matched literally and needs no
   * escaping.
   */
  @Override
  public Object getAllEntries(final String profileUcid,
      final Continuation<? super List<SocialPlayerEntry>> continuation) {
    final String _sql = "SELECT * FROM social_player_table WHERE profile_ucid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite numbers parameters from 1. The argument is bound before execute runs, so the Callable
    // only reads a finished statement and nothing changes it until release.
    _statement.bindString(_argIndex, profileUcid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          // Rows come back in storage order. An unknown profile yields an empty list, not null.
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item;
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_1 = __socialTypeConverters.toSocialPlayerState(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_1;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_2);
            final PresenceStatus _tmpPresence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_3);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_4);
            _item = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item);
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
   * Looks up one player of one profile by ucid and returns null when no row matches.
   */
  @Override
  public Object getEntry(final String profileUcid, final String ucid,
      final Continuation<? super SocialPlayerEntry> continuation) {
    final String _sql = "SELECT * FROM social_player_table WHERE profile_ucid = ? and ucid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // profileUcid fills the first placeholder, which is the profile_ucid test in the SQL.
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    // ucid fills the second placeholder. The order here must follow the order of the ? marks in
    // the SQL, or the values would be compared against the wrong columns.
    _statement.bindString(_argIndex, ucid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SocialPlayerEntry>() {
      @Override
      public SocialPlayerEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          final SocialPlayerEntry _result;
          // moveToFirst returns false for an empty result, which leads to a null result. If
          // several rows matched, only the first would be read and the rest ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_1 = __socialTypeConverters.toSocialPlayerState(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_1;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_2);
            final PresenceStatus _tmpPresence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_3);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_4);
            _result = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
          } else {
            // Null reaches the caller as a normal result, not as an exception, so callers have to
            // handle a player that is not stored.
            _result = null;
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
   * Watches the row of one profile whose handle matches and emits a new SocialPlayerEntry, or
   * null, each time the flow re-queries. Any write to social_player_table triggers this, not only
   * writes to that row.
   */
  @Override
  public Flow<SocialPlayerEntry> getEntryByHandleFlow(final String profileUcid,
      final String handle) {
    final String _sql = "SELECT * FROM social_player_table WHERE profile_ucid = ? and handle = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    _statement.bindString(_argIndex, handle);
    // The table-name array tells Room's invalidation tracker which writes should re-run the
    // Callable. Any insert, update or delete in social_player_table leads to a new query and a new
    // emission. false again means no transaction around each run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"social_player_table"}, new Callable<SocialPlayerEntry>() {
      @Override
      public SocialPlayerEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          final SocialPlayerEntry _result;
          // The handle is matched by equality only. If more than one row of the profile shared a
          // handle, the flow would report only the first one SQLite returns.
          if (_cursor.moveToFirst()) {
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_1 = __socialTypeConverters.toSocialPlayerState(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_1;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_2);
            final PresenceStatus _tmpPresence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_3);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_4);
            _result = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound and alive, because the next
          // emission runs this same Callable on the same statement.
          _cursor.close();
        }
      }

      // The statement is reused for every emission of the flow, so it is only released here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow form of getEntry, with the same SQL and binding order, but re-queried on every change to
   * the table. It emits null while the player is absent and the entry once it appears.
   */
  @Override
  public Flow<SocialPlayerEntry> getEntryFlow(final String profileUcid, final String ucid) {
    final String _sql = "SELECT * FROM social_player_table WHERE profile_ucid = ? and ucid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    _statement.bindString(_argIndex, ucid);
    // The binding above happens once, when the flow is created. Collecting the flow later, or
    // several times, reuses those bound values and cannot change them.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"social_player_table"}, new Callable<SocialPlayerEntry>() {
      @Override
      public SocialPlayerEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          final SocialPlayerEntry _result;
          if (_cursor.moveToFirst()) {
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_1 = __socialTypeConverters.toSocialPlayerState(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_1;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_2);
            final PresenceStatus _tmpPresence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_3);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_4);
            _result = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor belongs to one emission, while the statement belongs to the flow for its
          // whole lifetime.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when this Callable object is garbage-collected.
      // Its release therefore depends on the garbage collector, not on when collection of the flow
      // stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the entries of one profile whose relationship is any of the given values. The SQL is
   * built on each call because the number of IN placeholders depends on the size of the list.
   */
  @Override
  public Object getEntriesByRelationship(final String profileUcid,
      final List<? extends SocialRelationship> relationships,
      final Continuation<? super List<SocialPlayerEntry>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM social_player_table WHERE profile_ucid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND relationship IN (");
    final int _inputSize = relationships.size();
    // appendPlaceholders writes one ? per element, separated by commas. For three relationships
    // the clause becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for profile_ucid plus one per relationship. For example, three relationships give 4
    // arguments, numbered 1 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    // Relationships are bound from index 2 in list order, each as the integer code from
    // fromSocialPlayerState, the same encoding bindEntry stores. The SQL therefore compares
    // integers with integers. Duplicate values in the list only repeat a placeholder; they do not
    // duplicate rows in the result.
    for (SocialRelationship _item : relationships) {
      final int _tmp;
      _tmp = __socialTypeConverters.fromSocialPlayerState(_item);
      // bindLong widens the int code to long, and SQLite compares it with the integer stored in
      // the relationship column.
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          // Same row mapping as getAll. Only rows of the bound profile with one of the bound
          // relationship codes reach this loop.
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item;
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_1 = __socialTypeConverters.toSocialPlayerState(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_1;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_2);
            final PresenceStatus _tmpPresence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_3);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_4);
            _item = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item);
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
   * Live list of one profile's entries having exactly one relationship. IN (?) with a single
   * placeholder acts as an equality test, so this flow filters like getEntriesByRelationship
   * called with a one-element list.
   */
  @Override
  public Flow<List<SocialPlayerEntry>> getEntriesByRelationshipFlow(final String profileUcid,
      final SocialRelationship relationship) {
    final String _sql = "SELECT * FROM social_player_table WHERE profile_ucid = ? and relationship IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    final int _tmp;
    // The relationship is converted once, when the flow is created, and every later emission
    // reuses this bound integer.
    _tmp = __socialTypeConverters.fromSocialPlayerState(relationship);
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"social_player_table"}, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          // A fresh list is built for each emission, so later table updates never change a list
          // that was already emitted.
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item;
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_2 = __socialTypeConverters.toSocialPlayerState(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_2;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_3);
            final PresenceStatus _tmpPresence;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_4);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_5);
            _item = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other flows, only the cursor is closed per emission, and the statement waits
          // for finalize.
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
   * Reports whether the table holds any row at all, across every profile, not just one.
   */
  @Override
  public Object hasEntries(final Continuation<? super Boolean> continuation) {
    // EXISTS stops scanning at the first row it finds and yields a single row holding 1 or 0. No
    // rows are mapped, so the cost stays small even for a large table.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM social_player_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only column of the result. A nonzero value means a row exists: 1
            // gives true and 0 gives false.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // Fallback for a cursor with no rows at all, which is treated the same as an empty
            // table.
            _result = false;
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
   * Live list of a profile's entries that meet either of two conditions. The first is that
   * relationship is one of relationships and notification_state equals notification1. The second
   * is that relationship equals relationship2 and notification_state equals notification2. One
   * query returns both sets, and a row that satisfies both conditions still appears only once.
   */
  @Override
  public Flow<List<SocialPlayerEntry>> getNotificationsInternalFlow(final String profileUcid,
      final List<? extends SocialRelationship> relationships,
      final SocialNotificationState notification1,
      final SocialRelationship relationship2, final SocialNotificationState notification2) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The line breaks and indentation only lay out the SQL text. SQLite treats them as whitespace,
    // so they do not affect the query.
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * FROM social_player_table");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("        profile_ucid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND");
    _stringBuilder.append("\n");
    // The double opening parenthesis groups both AND pairs under the OR, so the profile_ucid test
    // applies to both branches. Without it, AND binding tighter than OR would leave the second
    // pair matching rows of every profile.
    _stringBuilder.append("        ((relationship IN (");
    final int _inputSize = relationships.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND notification_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        OR");
    _stringBuilder.append("\n");
    _stringBuilder.append("        (relationship = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND notification_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The slots are: one for the profile, one per relationship, then notification1, relationship2
    // and notification2. With two relationships that is 1 + 2 + 1 + 1 + 1 = 6 arguments.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    // The IN values start at index 2, right after profileUcid, and use the same integer codes
    // bindEntry writes to the relationship column.
    for (SocialRelationship _item : relationships) {
      final int _tmp;
      _tmp = __socialTypeConverters.fromSocialPlayerState(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    // Indexes after the loop are computed from _inputSize rather than taken from the loop counter.
    // Both give the same numbers: with two relationships the loop fills 2 and 3, and notification1
    // goes to 4.
    _argIndex = 2 + _inputSize;
    final int _tmp_1;
    // Notification states are bound as integer codes from fromSocialNotificationState, the same
    // encoding bindEntry writes to column 6.
    _tmp_1 = __socialTypeConverters.fromSocialNotificationState(notification1);
    _statement.bindLong(_argIndex, _tmp_1);
    // With two relationships, relationship2 lands at index 5. It uses the same integer code as the
    // IN list, so it may repeat a value that is already in relationships.
    _argIndex = 3 + _inputSize;
    final int _tmp_2;
    _tmp_2 = __socialTypeConverters.fromSocialPlayerState(relationship2);
    _statement.bindLong(_argIndex, _tmp_2);
    // notification2 takes the last slot, which is 6 in the two-relationship example and always
    // equals _argCount.
    _argIndex = 4 + _inputSize;
    final int _tmp_3;
    _tmp_3 = __socialTypeConverters.fromSocialNotificationState(notification2);
    _statement.bindLong(_argIndex, _tmp_3);
    // The query re-runs on any change to social_player_table, so entries that start or stop
    // meeting either condition show up in the next emitted list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"social_player_table"}, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item_1;
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_5 = __socialTypeConverters.toSocialPlayerState(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_5;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_6);
            final PresenceStatus _tmpPresence;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_7);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_8);
            _item_1 = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the bound statement must survive for the next
          // re-query of this flow.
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
   * One-shot suspending form of getNotificationsInternalFlow, with the same SQL and the same
   * argument layout. Any change to the WHERE clause or to the order of arguments has to be made in
   * both methods.
   */
  @Override
  public Object getNotificationsInternal(final String profileUcid,
      final List<? extends SocialRelationship> relationships,
      final SocialNotificationState notification1,
      final SocialRelationship relationship2, final SocialNotificationState notification2,
      final Continuation<? super List<SocialPlayerEntry>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * FROM social_player_table");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("        profile_ucid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ((relationship IN (");
    final int _inputSize = relationships.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND notification_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        OR");
    _stringBuilder.append("\n");
    _stringBuilder.append("        (relationship = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND notification_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Same count as the flow version. For example, one relationship gives 1 + 1 + 3 = 5 arguments,
    // with the relationship at 2, notification1 at 3, relationship2 at 4 and notification2 at 5.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    for (SocialRelationship _item : relationships) {
      final int _tmp;
      _tmp = __socialTypeConverters.fromSocialPlayerState(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    final int _tmp_1;
    _tmp_1 = __socialTypeConverters.fromSocialNotificationState(notification1);
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3 + _inputSize;
    final int _tmp_2;
    _tmp_2 = __socialTypeConverters.fromSocialPlayerState(relationship2);
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 4 + _inputSize;
    final int _tmp_3;
    _tmp_3 = __socialTypeConverters.fromSocialNotificationState(notification2);
    _statement.bindLong(_argIndex, _tmp_3);
    // A cancellation signal is created only for this one-shot form. The flow form has none,
    // because it runs through createFlow, which does not take one.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item_1;
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_5 = __socialTypeConverters.toSocialPlayerState(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_5;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_6);
            final PresenceStatus _tmpPresence;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_7);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_8);
            _item_1 = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow form, this statement serves a single run, so it is released together
          // with the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a profile's entries whose notification_state equals either of two values, whatever
   * their relationship.
   */
  @Override
  public Object getUnacknowledgedNotifications(final String profileUcid,
      final SocialNotificationState notification1, final SocialNotificationState notification2,
      final Continuation<? super List<SocialPlayerEntry>> continuation) {
    // The parentheses around the two notification tests keep the OR inside the profile filter.
    // Without them, rows of other profiles with the second state would match too.
    final String _sql = "\n        SELECT * FROM social_player_table\n        WHERE\n        profile_ucid = ?\n        AND\n        (notification_state = ?\n        OR\n        notification_state = ?)\n    ";
    // Three fixed slots: profileUcid at 1, notification1 at 2 and notification2 at 3. Passing the
    // same state twice is allowed and simply matches that one state.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileUcid);
    _argIndex = 2;
    final int _tmp;
    _tmp = __socialTypeConverters.fromSocialNotificationState(notification1);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = __socialTypeConverters.fromSocialNotificationState(notification2);
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialPlayerEntry>>() {
      @Override
      public List<SocialPlayerEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_ucid");
          final int _cursorIndexOfUcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ucid");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_state");
          final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
          final int _cursorIndexOfPresenceLatestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_latest_timestamp");
          final int _cursorIndexOfPresenceAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_title");
          final int _cursorIndexOfPresenceAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "presence_app_id");
          final int _cursorIndexOfPlayerBlockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_blocked_timestamp");
          final int _cursorIndexOfSocialEvidences = CursorUtil.getColumnIndexOrThrow(_cursor, "social_evidences");
          // Same row mapping as getAll. An empty result gives an empty list.
          final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SocialPlayerEntry _item;
            final String _tmpProfileUcid;
            _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
            final String _tmpUcid;
            _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final SocialRelationship _tmpRelationship;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelationship);
            final SocialRelationship _tmp_3 = __socialTypeConverters.toSocialPlayerState(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
            } else {
              _tmpRelationship = _tmp_3;
            }
            final SocialNotificationState _tmpNotificationState;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotificationState);
            _tmpNotificationState = __socialTypeConverters.toSocialNotificationState(_tmp_4);
            final PresenceStatus _tmpPresence;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPresence);
            _tmpPresence = __PresenceStatus_stringToEnum(_tmp_5);
            final Long _tmpPresenceLatestTimestamp;
            if (_cursor.isNull(_cursorIndexOfPresenceLatestTimestamp)) {
              _tmpPresenceLatestTimestamp = null;
            } else {
              _tmpPresenceLatestTimestamp = _cursor.getLong(_cursorIndexOfPresenceLatestTimestamp);
            }
            final String _tmpPresenceAppTitle;
            if (_cursor.isNull(_cursorIndexOfPresenceAppTitle)) {
              _tmpPresenceAppTitle = null;
            } else {
              _tmpPresenceAppTitle = _cursor.getString(_cursorIndexOfPresenceAppTitle);
            }
            final Integer _tmpPresenceAppId;
            if (_cursor.isNull(_cursorIndexOfPresenceAppId)) {
              _tmpPresenceAppId = null;
            } else {
              _tmpPresenceAppId = _cursor.getInt(_cursorIndexOfPresenceAppId);
            }
            final Long _tmpPlayerBlockedTimestamp;
            if (_cursor.isNull(_cursorIndexOfPlayerBlockedTimestamp)) {
              _tmpPlayerBlockedTimestamp = null;
            } else {
              _tmpPlayerBlockedTimestamp = _cursor.getLong(_cursorIndexOfPlayerBlockedTimestamp);
            }
            final List<SocialEvidence> _tmpSocialEvidences;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSocialEvidences);
            _tmpSocialEvidences = __socialTypeConverters.fromSocialEvidenceList(_tmp_6);
            _item = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
            _result.add(_item);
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
   * Delegates to the interface's default body in DefaultImpls and passes this, so that the body's
   * own DAO calls come back to the queries of this class. This class adds no transaction around
   * it.
   */
  @Override
  public Object getNotifications(final String profileUcid,
      final Continuation<? super List<SocialNotificationData>> continuation) {
    return SocialDao.DefaultImpls.getNotifications(this, profileUcid, continuation);
  }

  /**
   * Only delegates: the returned Flow is whatever the default body builds on top of this DAO.
   */
  @Override
  public Flow<List<SocialNotificationData>> getNotificationsFlow(final String profileUcid) {
    return SocialDao.DefaultImpls.getNotificationsFlow(this, profileUcid);
  }

  /**
   * Delegates with this DAO. No mapping from SocialPlayerEntry to SocialPlayer happens in this
   * class.
   */
  @Override
  public Object getSocialPlayer(final String profileUcid, final String ucid,
      final Continuation<? super SocialPlayer> continuation) {
    return SocialDao.DefaultImpls.getSocialPlayer(this, profileUcid, ucid, continuation);
  }

  /**
   * Delegates with the profile and handle in the same order the interface declares them, with no
   * transaction added here.
   */
  @Override
  public Flow<SocialPlayer> getSocialPlayerByHandleFlow(final String profileUcid, final String handle) {
    return SocialDao.DefaultImpls.getSocialPlayerByHandleFlow(this, profileUcid, handle);
  }

  /**
   * Delegates with the profile and ucid, with no transaction added here.
   */
  @Override
  public Flow<SocialPlayer> getSocialPlayerFlow(final String profileUcid, final String ucid) {
    return SocialDao.DefaultImpls.getSocialPlayerFlow(this, profileUcid, ucid);
  }

  /**
   * Delegates with the profile and one relationship, with no transaction added here.
   */
  @Override
  public Flow<List<SocialPlayer>> getSocialPlayersFlow(final String profileUcid,
      final SocialRelationship relationship) {
    return SocialDao.DefaultImpls.getSocialPlayersFlow(this, profileUcid, relationship);
  }

  /**
   * Delegated without a transaction of its own, unlike the insertServer, onNotified and update
   * methods below. When it is called from inside a withTransaction block, its DAO work takes part
   * in that block's transaction.
   */
  @Override
  public Object insertAndTriggerOnUpdate(final SocialPlayerEntry entry,
      final SocialPlayerEntry currentEntry, final SocialEventHandler handler, final boolean flag,
      final Function1<? super Continuation<? super Integer>, ?> callback,
      final Continuation<? super Unit> continuation) {
    // The callback is a suspend function producing an Integer. It is passed to the default body
    // unchanged, together with flag.
    return SocialDao.DefaultImpls.insertAndTriggerOnUpdate(this, entry, currentEntry, handler, flag, callback, continuation);
  }

  /**
   * Runs the default body inside a suspending Room transaction. Everything it reads and writes
   * through this DAO commits together when it returns, or rolls back if it throws, and the
   * exception is then passed on to the caller.
   */
  @Override
  public Object insertServerEntry(final SystemMetricsLogger serverPlayer,
      final SocialEventHandler handler,
      final Function1<? super Continuation<? super Integer>, ?> callback,
      final Continuation<? super Unit> continuation) {
    // withTransaction hands the lambda a continuation of its own. Passing transactionContinuation
    // rather than the outer continuation keeps the body's work inside the transaction context, and
    // the outer continuation receives the outcome once the transaction ends.
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> SocialDao.DefaultImpls.insertServerEntry(this, serverPlayer, handler, callback,
            transactionContinuation), continuation);
  }

  /**
   * Same transactional wrapping, applied to a list of server players for one profile. A failure
   * part-way through the list leaves none of the list's writes applied.
   */
  @Override
  public Object insertServerList(final String profileUcid,
      final List<SystemMetricsLogger> serverPlayers, final SocialEventHandler handler,
      final SocialRelationship relationship,
      final Function1<? super Continuation<? super Integer>, ?> callback,
      final Continuation<? super Unit> continuation) {
    // The profile, the list, the handler and the relationship are all passed through unchanged to
    // the default body inside the transaction.
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> SocialDao.DefaultImpls.insertServerList(this, profileUcid, serverPlayers, handler,
            relationship, callback, transactionContinuation), continuation);
  }

  /**
   * Applies a batch of notifications for one profile as a single transaction, so either the whole
   * batch is reflected in the table or none of it is.
   */
  @Override
  public Object onNotified(final String profileUcid, final List<SocialNotificationData> notifications,
      final SocialEventHandler handler,
      final Function1<? super Continuation<? super Integer>, ?> callback,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> SocialDao.DefaultImpls.onNotified(this, profileUcid, notifications, handler, callback,
            transactionContinuation), continuation);
  }

  /**
   * Delegated without a transaction. It takes a UserProfile rather than a profile id string.
   */
  @Override
  public Object printAll(final UserProfile profile, final Continuation<? super Unit> continuation) {
    return SocialDao.DefaultImpls.printAll(this, profile, continuation);
  }

  /**
   * Transactional delegation whose result is the SocialPlayerEntry produced by the default body.
   * The nullable timestamp and appId are passed through unchanged, so null reaches the default
   * body as it is.
   */
  @Override
  public Object updateOnNrtsPresenceEvent(final String profileUcid, final String ucid,
      final PresenceStatus status, final Long timestamp, final Integer appId,
      final SocialEventHandler handler,
      final Function1<? super Continuation<? super Integer>, ?> callback,
      final Continuation<? super SocialPlayerEntry> continuation) {
    // withTransaction returns the body's entry to continuation only after the transaction commits,
    // so callers never see an entry whose write could still be rolled back.
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> SocialDao.DefaultImpls.updateOnNrtsPresenceEvent(this, profileUcid, ucid, status,
            timestamp, appId, handler, callback, transactionContinuation), continuation);
  }

  /**
   * Same transactional pattern as the presence update, keyed on one player of one profile, with
   * the new relationship as input.
   */
  @Override
  public Object updateOnNrtsRelationshipEvent(final String profileUcid, final String ucid,
      final SocialRelationship relationship, final SocialEventHandler handler,
      final Function1<? super Continuation<? super Integer>, ?> callback,
      final Continuation<? super SocialPlayerEntry> continuation) {
    // If the body throws, the transaction rolls back and continuation resumes with that exception
    // instead of an entry.
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> SocialDao.DefaultImpls.updateOnNrtsRelationshipEvent(this, profileUcid, ucid,
            relationship, handler, callback, transactionContinuation), continuation);
  }

  /**
   * Fills the twelve placeholders of the insert in createQuery's column order, so index n here
   * must remain column n listed there. Nullable fields get an explicit bindNull, because
   * bindString refuses a null value with IllegalArgumentException.
   */
  private void bindEntry(SupportSQLiteStatement statement, SocialPlayerEntry value) {
    // profile_ucid and ucid are bound without null checks, so an entry missing either one cannot
    // be written.
    statement.bindString(1, value.getProfileUcid());
    statement.bindString(2, value.getUcid());
    if (value.getHandle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getHandle());
    }
    if (value.getAvatarUrl() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getAvatarUrl());
    }
    final int _tmp;
    // relationship and notification state are stored as the converter's integer codes, the same
    // codes the queries bind when filtering. Changing the encoding would change which stored rows
    // those filters match.
    _tmp = __socialTypeConverters.fromSocialPlayerState(value.getRelationship());
    statement.bindLong(5, _tmp);
    final int _tmp_1;
    _tmp_1 = __socialTypeConverters.fromSocialNotificationState(value.getNotificationState());
    statement.bindLong(6, _tmp_1);
    String _tmp_2;
    // Presence is written as its enum name through the helper below. A value other than ONLINE or
    // OFFLINE makes the insert throw before it runs.
    _tmp_2 = __PresenceStatus_enumToString(value.getPresence());
    statement.bindString(7, _tmp_2);
    if (value.getPresenceLatestTimestamp() == null) {
      statement.bindNull(8);
    } else {
      // The Long is unboxed for bindLong. It is reached only after the null check above, so
      // unboxing cannot meet null here.
      statement.bindLong(8, value.getPresenceLatestTimestamp());
    }
    if (value.getPresenceAppTitle() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getPresenceAppTitle());
    }
    if (value.getPresenceAppId() == null) {
      statement.bindNull(10);
    } else {
      // The Integer is unboxed and widened to long for binding. Reading it back with getInt
      // restores the same value.
      statement.bindLong(10, value.getPresenceAppId());
    }
    if (value.getPlayerBlockedTimestamp() == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, value.getPlayerBlockedTimestamp());
    }
    final String _tmp_3;
    // The evidence list is encoded to one string and bound without a null check, so the converter
    // has to return non-null text for the insert to go through.
    _tmp_3 = __socialTypeConverters.toSocialEvidenceList(value.getSocialEvidences());
    statement.bindString(12, _tmp_3);
  }

  /**
   * Maps each PresenceStatus to the exact text stored in the presence column. The names are
   * spelled out, so renaming an enum constant does not change stored data. Adding a constant needs
   * a new case here, or inserting it throws.
   */
  String __PresenceStatus_enumToString(PresenceStatus _value) {
    switch (_value) {
      case ONLINE: return "ONLINE";
      case OFFLINE: return "OFFLINE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of the method above. It matches the stored text exactly and case-sensitively, so
   * "online" or any other spelling throws IllegalArgumentException, which propagates out of the
   * query that read the row.
   */
  PresenceStatus __PresenceStatus_stringToEnum(String _value) {
    switch (_value) {
      case "ONLINE": return PresenceStatus.ONLINE;
      case "OFFLINE": return PresenceStatus.OFFLINE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
