/*
 * Builds the stats table's Room database by hand. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates the stats table and Room's master table, stores IDENTITY there, and validates
 * the live stats table against the expected columns. The configured factory then makes the SQLite
 * helper. statsDao gives every caller one lazily built StatsDao_Impl. There are no migrations,
 * type converters or views, and clearAllTables empties stats in a transaction off the main thread.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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
 * The Room database of the stats table, as Room's code generator would write it (it does not run
 * in this build). The schema is checked on every open.
 */
public final class StatsDatabase_Impl extends StatsDatabase {
  /**
   * volatile, so the double-checked initialisation in statsDao publishes a fully built DAO to
   * other threads.
   */
  private volatile StatsDao _statsDao;

  @Override
  public StatsDao statsDao() {
    // The unlocked check skips the lock once the DAO exists; the check inside the lock keeps two
    // first callers from building two DAOs.
    if (_statsDao == null) {
      synchronized (this) {
        if (_statsDao == null) {
          _statsDao = new StatsDao_Impl(this);
        }
      }
    }
    return _statsDao;
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; on open, Room compares the stored identity
    // with IDENTITY or LEGACY_IDENTITY.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key on name and group together lets StatsDao_Impl's REPLACE insert overwrite
        // a row and its delete remove at most one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stats` (`name` TEXT NOT NULL, `group` TEXT NOT NULL, `unit` TEXT NOT NULL, `total` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `expiry` INTEGER NOT NULL, PRIMARY KEY(`name`, `group`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row holds IDENTITY, for Room to read back on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `stats`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Hands the opened connection to RoomDatabase and starts the invalidation tracker on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns are all NOT NULL without defaults. Primary-key positions 1 and 2
        // make name, then group, the key; 0 marks the other columns.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("group", new TableInfo.Column("group", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("stats", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "stats");
        // TableInfo equality covers columns, foreign keys and indices, so any added, dropped or
        // retyped column fails validation with both schemas in the message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "stats(com.netflix.games.progression.stats.db.Stat).\n"
                  + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY, LEGACY_IDENTITY);
    // The file is opened under the configured name by whatever factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the stats table is tracked, with no view or shadow-table maps.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "stats");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped, and endTransaction in finally
      // rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stats`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  /** The schema's identity, which Room keeps in room_master_table and checks on open. */
  private static final String IDENTITY = "5d3c6f0a8e2b41c79a1f0e6d2b7c9a41";
  private static final String LEGACY_IDENTITY = "b2f7c1d9e4a6083f5c7d1e9a2b4f6c80";
}
