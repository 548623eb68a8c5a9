/*
 * Supplies the Room database behind the queued-request store. requestDao hands out one lazily
 * created DAO per database instance. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates the single table and forwards create, open and
 * destructive-migration events to any registered callbacks. createInvalidationTracker registers
 * the table for change observation, and clearAllTables empties it and compacts the file.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db;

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
 * Room database holding only the RequestEntry table (the queued cloud-save requests). The schema version and identity hash are checked on
 * every open.
 */
public final class RequestDatabase_Impl extends RequestDatabase {
  /**
   * Volatile so the double-checked lazy initialisation in requestDao publishes a fully built DAO
   * to threads that read it without taking the lock.
   */
  private volatile RequestDao _requestDao;

  @Override
  public RequestDao requestDao() {
    // Fast path with no lock once the DAO exists; only the first callers pay for synchronisation.
    if (_requestDao != null) {
      return _requestDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the first check still create
        // only one DAO.
        if(_requestDao == null) {
          _requestDao = new RequestDao_Impl(this);
        }
        return _requestDao;
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. RoomOpenHelper calls createAllTables on
    // a fresh file and runs onValidateSchema when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column set, types and NOT NULL flags here must match onValidateSchema exactly, or
        // every open fails validation; base64Content is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestEntry` (`sequentialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileGuid` TEXT NOT NULL, `slotId` TEXT NOT NULL, `base64Content` TEXT, `localSystemTimeMs` INTEGER NOT NULL, `requestUuid` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so later opens can compare it with the one passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9e48ab99f320d6d84c509875fa202be')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive migration; each registered callback is told after the table
        // is gone.
        _db.execSQL("DROP TABLE IF EXISTS `RequestEntry`");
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
        // mDatabase and the invalidation tracker are set before user callbacks run, so a
        // callback's onOpen can already query through this database.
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
        // Removes full-text-search sync triggers before any migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema as declared by the entity; the capacity of 7 matches the seven columns
        // put below.
        final HashMap<String, TableInfo.Column> _columnsRequestEntry = new HashMap<String, TableInfo.Column>(7);
        // The 1 marks sequentialId as the first (only) primary-key column; the 0 on the other
        // columns means they are not part of the key.
        _columnsRequestEntry.put("sequentialId", new TableInfo.Column("sequentialId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestEntry.put("profileGuid", new TableInfo.Column("profileGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestEntry.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestEntry.put("base64Content", new TableInfo.Column("base64Content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestEntry.put("localSystemTimeMs", new TableInfo.Column("localSystemTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestEntry.put("requestUuid", new TableInfo.Column("requestUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestEntry.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestEntry = new TableInfo("RequestEntry", _columnsRequestEntry, _foreignKeysRequestEntry, _indicesRequestEntry);
        final TableInfo _existingRequestEntry = TableInfo.read(_db, "RequestEntry");
        // A mismatch returns a failed result carrying both descriptions; RoomOpenHelper then
        // throws instead of opening the database.
        if (!_infoRequestEntry.equals(_existingRequestEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestEntry(com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry).\n"
                  + " Expected:\n" + _infoRequestEntry + "\n"
                  + " Found:\n" + _existingRequestEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9e48ab99f320d6d84c509875fa202be", "734a8ae333e10732646b6a25a6f3f49f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the real helper, using the configured name and
    // this callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views, so observers are only notified of changes to RequestEntry.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RequestEntry");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it either removes every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RequestEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, so it runs even if the delete threw. A FULL checkpoint moves the write-ahead
      // log into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the type converters it needs, so Room can check they were supplied.
    _typeConvertersMap.put(RequestDao.class, RequestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs: the schema has only version 1.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }
}
