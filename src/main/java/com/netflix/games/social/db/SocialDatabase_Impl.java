/*
 * Builds, checks and opens the Room database holding social_player_table, and hands out one shared
 * SocialDao. createOpenHelper wraps a RoomOpenHelper delegate. On first creation the delegate runs
 * createAllTables and the onCreate callbacks. On each open it keeps the database and starts
 * invalidation tracking. onValidateSchema compares the table it finds with the expected columns.
 * The invalidation tracker watches only social_player_table, so observers hear of writes to it.
 * clearAllTables empties that table inside a transaction and then compacts the file.
 */
package com.netflix.games.social.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding social_player_table (schema version 1), the generated form of SocialDatabase.
 */
public final class SocialDatabase_Impl extends SocialDatabase {
  /**
   * Written only under the lock but read without it; volatile lets that unlocked read see a DAO
   * another thread has fully built.
   */
  private volatile SocialDao _socialDao;

  @Override
  public SocialDao socialPlayerDao() {
    // Double-checked lazy creation: once the DAO exists the lock is skipped, and the second null
    // check inside synchronized stops two threads that both saw null from building two DAOs.
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if (_socialDao == null) {
          _socialDao = new SocialDao_Impl(this);
        }
        return _socialDao;
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version; the first string after the delegate must
    // stay equal to the one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key (profile_ucid, ucid) allows one row per player for each
        // profile, so a second row with the same pair conflicts with the first; only handle,
        // avatar_url, the presence timestamp, title and app id, and the blocked timestamp may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `social_player_table` (`profile_ucid` TEXT NOT NULL, `ucid` TEXT NOT NULL, `handle` TEXT, `avatar_url` TEXT, `relationship` INTEGER NOT NULL, `notification_state` INTEGER NOT NULL, `presence` TEXT NOT NULL, `presence_latest_timestamp` INTEGER, `presence_app_title` TEXT, `presence_app_id` INTEGER, `player_blocked_timestamp` INTEGER, `social_evidences` TEXT NOT NULL, PRIMARY KEY(`profile_ucid`, `ucid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under that id, so running creation again overwrites
        // the stored string instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd4d0339d275bd5a653f830e47aab697')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table and its rows are dropped before the callbacks hear onDestructiveMigration, so
        // by then every stored player is gone.
        _db.execSQL("DROP TABLE IF EXISTS `social_player_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and the callbacks run, so both work on
        // the database just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column the boolean is NOT NULL and the int is the column's place in the primary
        // key, with 0 meaning not in the key; profile_ucid is key part 1 and ucid part 2. This
        // list must change together with the CREATE TABLE statement, or validation fails.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
        _columns.put("profile_ucid", new TableInfo.Column("profile_ucid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ucid", new TableInfo.Column("ucid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("relationship", new TableInfo.Column("relationship", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("notification_state", new TableInfo.Column("notification_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence", new TableInfo.Column("presence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence_latest_timestamp", new TableInfo.Column("presence_latest_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence_app_title", new TableInfo.Column("presence_app_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence_app_id", new TableInfo.Column("presence_app_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("player_blocked_timestamp", new TableInfo.Column("player_blocked_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("social_evidences", new TableInfo.Column("social_evidences", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("social_player_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "social_player_table");
        // Any difference, such as an extra column, a changed type or a changed null flag, gives an
        // invalid result carrying both table shapes, and Room then refuses the open.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "social_player_table(com.netflix.games.social.db.SocialPlayerEntry).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bd4d0339d275bd5a653f830e47aab697", "9857eaa28c1b0997f23eeee57a84373a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory builds the helper under configuration.name with the callback
    // above, so every open goes through that delegate.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so the list is empty and no AutoMigrationSpec is required.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only social_player_table is observed; the shadow-table and view maps are empty because
    // neither exists here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "social_player_table");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because clearing, checkpointing and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `social_player_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs in finally, so it runs even when the DELETE throws; VACUUM runs only
      // when no outer transaction is still open, because SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SocialDao_Impl reports the type converters its queries need, and they are keyed by the DAO
    // interface.
    _typeConvertersMap.put(SocialDao.class, SocialDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
