/*
 * Builds and manages the SQLite database that holds the Attribution table. createOpenHelper gives
 * Room a delegate that creates the schema at version 2 and drops it on destructive migration. On
 * open, the delegate checks that the real table matches the expected columns and passes lifecycle
 * events on to registered callbacks. The DAO is created lazily and then shared. clearAllTables
 * empties the table and then compacts the file.
 */
package ru.mibetec.model.attribution.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttributionDatabase_Impl extends AttributionDatabase {
  // volatile so that the double-checked lazy setup in attributionDao publishes a fully built DAO
  // to other threads.
  private volatile AttributionDao _attributionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version that Room compares with the stored version to decide whether a
    // migration is needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attribution` (`attributionSource` TEXT NOT NULL, `mediaSource` TEXT NOT NULL, `campaign` TEXT, `installTime` INTEGER NOT NULL, `promo` TEXT, PRIMARY KEY(`attributionSource`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity string that must equal the first string passed to RoomOpenHelper
        // below; Room checks the two against each other when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dd0ac42df6769ab6b6ac5f26db3a9eb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Attribution`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback is told that the stored data was discarded.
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
        // The database is stored and the invalidation tracker is set up before callbacks run, so
        // callbacks can already use this instance.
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
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers after migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAttribution = new HashMap<String, TableInfo.Column>(5);
        // The column arguments are name, type, not-null flag, primary-key position, default value
        // and how it was created. Only attributionSource has position 1, which makes it the sole
        // primary-key column.
        _columnsAttribution.put("attributionSource", new TableInfo.Column("attributionSource", "TEXT", true, 1, null, 1));
        _columnsAttribution.put("mediaSource", new TableInfo.Column("mediaSource", "TEXT", true, 0, null, 1));
        _columnsAttribution.put("campaign", new TableInfo.Column("campaign", "TEXT", false, 0, null, 1));
        _columnsAttribution.put("installTime", new TableInfo.Column("installTime", "INTEGER", true, 0, null, 1));
        _columnsAttribution.put("promo", new TableInfo.Column("promo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttribution = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttribution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttribution = new TableInfo("Attribution", _columnsAttribution, _foreignKeysAttribution, _indicesAttribution);
        final TableInfo _existingAttribution = TableInfo.read(_db, "Attribution");
        // Any difference in columns, types, nullability or key position fails validation, and both
        // layouts go into the message.
        if (! _infoAttribution.equals(_existingAttribution)) {
          return new RoomOpenHelper.ValidationResult(false, "Attribution(ru.mibetec.model.attribution.local.Attribution).\n"
                  + " Expected:\n" + _infoAttribution + "\n"
                  + " Found:\n" + _existingAttribution);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3dd0ac42df6769ab6b6ac5f26db3a9eb", "5adec9ac57cb54070ed09468a06a4c03");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the Attribution table is watched; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Attribution");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, the checkpoint and VACUUM all block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Attribution`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log. VACUUM runs only when no outer transaction is
      // open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so moving between schema versions relies on whatever
    // migrations the configuration supplies.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters from outside.
    _typeConvertersMap.put(AttributionDao.class, AttributionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AttributionDao attributionDao() {
    if (_attributionDao != null) {
      return _attributionDao;
    } else {
      // Locking on the database instance and checking again inside the lock means only one DAO is
      // created, even when threads race on the first call.
      synchronized(this) {
        if(_attributionDao == null) {
          _attributionDao = new AttributionDaoImpl(this);
        }
        return _attributionDao;
      }
    }
  }
}
