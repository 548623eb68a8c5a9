/*
 * Runs one prepared Room query against the DAO's database and turns at most the first result row
 * into a SocialPlayerEntry, giving null when no row comes back. Column positions are looked up by
 * name once. Each value is then read with an isNull check where the column may be empty, or routed
 * through Converters or the DAO's presence helper for enum and list fields. The cursor is closed
 * and the query released in a finally block, so one instance serves a single call.
 */
package com.netflix.games.social.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.social.PresenceStatus;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the database for just the first SocialPlayer. Callers should look for
 * a null & non-null result and react accordingly.
 */
class SocialPlayerFirstQuery implements Callable<SocialPlayerEntry> {
  /**
   * The statement arrives with its arguments already bound; it is released at the end of call(),
   * so the object must not be called again.
   */
  final RoomSQLiteQuery query;
  final SocialPlayerDao_Impl dao;

  public SocialPlayerFirstQuery(SocialPlayerDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public SocialPlayerEntry call() {
    // Opens the cursor with no cancellation signal; whatever happens below, the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
    try {
      // Resolving every index by name before any row is touched makes a missing column fail at
      // once with IllegalArgumentException, even when the result is empty.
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
      // moveToFirst is false for an empty result, which leads to the null return; any rows after
      // the first are never read.
      if(_cursor.moveToFirst()) {
        final String _tmpProfileUcid;
        _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
        final String _tmpUcid;
        _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
        final String _tmpHandle;
        // Checking isNull first makes a SQL NULL become a Java null instead of whatever getString
        // would return for it.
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
        final RelationshipType _tmpRelationship;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRelationship);
        _tmpRelationship = Converters.toRelationshipType(_tmp);
        // A relationship code that Converters maps to null aborts the whole query with
        // IllegalStateException rather than building a partial entry.
        if (_tmpRelationship == null) {
          throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
        }
        final NotificationState _tmpNotificationState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificationState);
        _tmpNotificationState = Converters.toNotificationState(_tmp_1);
        final PresenceStatus _tmpPresence;
        // Presence is stored as text and mapped to PresenceStatus through a static helper that
        // takes the DAO as its first argument.
        _tmpPresence = SocialPlayerDao_Impl.__PresenceStatus_stringToEnum(dao, _cursor.getString(_cursorIndexOfPresence));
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
        // The isNull check keeps NULL apart from zero. A stored NULL yields a null Integer, while
        // a stored 7 yields Integer 7.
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
        final List _tmpSocialEvidences;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSocialEvidences);
        // social_evidences is kept as one string and expanded into a list by Converters. The value
        // is passed on without a null check.
        _tmpSocialEvidences = Converters.toSocialEvidences(_tmp_2);
        _result = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after the cursor is closed hands the statement back to Room, which is why this
      // object cannot run twice.
      query.release();
    }
  }
}
