/*
 * Runs a prepared Room query once against the DAO's database and builds a list of
 * SocialPlayerEntry objects, one per row, in cursor order. Each row is read through column indexes
 * resolved by name before the loop. Optional columns get isNull checks, and the typed fields go
 * through Converters or the DAO's presence helper. The finally block closes the cursor and
 * releases the query, so each instance is good for one call().
 */
package com.netflix.games.social.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.social.PresenceStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the database for a list of SocialPlayers.
 */
class SocialPlayerListQuery implements Callable<List<SocialPlayerEntry>> {
  /**
   * Bound statement owned by this object. It is released at the end of call(), so a second call()
   * must not be made.
   */
  final RoomSQLiteQuery query;
  final SocialPlayerDao_Impl dao;

  public SocialPlayerListQuery(SocialPlayerDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<SocialPlayerEntry> call() {
    // The cursor is opened without a cancellation signal and is closed in the finally block even
    // if mapping throws.
    final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
    try {
      // Looking up every index before the loop makes a missing column fail with
      // IllegalArgumentException at once, even for an empty result.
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
      // Sizing the list to the row count avoids regrowth. Zero rows give an empty list rather than
      // null.
      final List<SocialPlayerEntry> _result = new ArrayList<SocialPlayerEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocialPlayerEntry _item;
        final String _tmpProfileUcid;
        _tmpProfileUcid = _cursor.getString(_cursorIndexOfProfileUcid);
        final String _tmpUcid;
        _tmpUcid = _cursor.getString(_cursorIndexOfUcid);
        final String _tmpHandle;
        // An isNull check precedes each optional text read, so a SQL NULL becomes a Java null.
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
        // A relationship value that Converters maps to null stops the whole query with
        // IllegalStateException. No partial list is returned.
        if (_tmpRelationship == null) {
          throw new IllegalStateException("Expected non-null com.netflix.games.social.db.SocialRelationship, but it was null.");
        }
        final NotificationState _tmpNotificationState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificationState);
        _tmpNotificationState = Converters.toNotificationState(_tmp_1);
        final PresenceStatus _tmpPresence;
        // Presence is stored as text and turned into PresenceStatus by a static helper that needs
        // the DAO instance.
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
        // With the isNull check, a NULL app id gives a null Integer, while a stored 12 gives
        // Integer 12, so zero is never substituted.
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
        // The evidence column holds one string that Converters expands into the list; it is not
        // checked for NULL first.
        _tmpSocialEvidences = Converters.toSocialEvidences(_tmp_2);
        _item = new SocialPlayerEntry(_tmpProfileUcid,_tmpUcid,_tmpHandle,_tmpAvatarUrl,_tmpRelationship,_tmpNotificationState,_tmpPresence,_tmpPresenceLatestTimestamp,_tmpPresenceAppTitle,_tmpPresenceAppId,_tmpPlayerBlockedTimestamp,_tmpSocialEvidences);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after the cursor closes hands the statement back to Room, which ends this
      // object's use.
      query.release();
    }
  }
}
