/*
 * Backs UserLocationDatabase with a Room database holding one table, user_locations.
 * createOpenHelper supplies the callbacks RoomOpenHelper uses to create, drop, open and validate
 * that table, and it builds the SQLite helper from the given configuration. clearAllTables empties
 * the table, and getUserLocationDao hands out one lazily built DAO per database object.
 * Auto-migrations and type converters are declared as empty.
 */
package ru.mibetec.model.courieractivity.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLocationDatabase_Impl extends UserLocationDatabase {
  // volatile so that a thread reading a non-null value outside the lock sees a fully constructed
  // DAO.
  private volatile UserLocationDao userLocationDao;

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database permits main-thread queries; the delete and the
    // VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the log back into the database
      // file; the cursor it returns is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; otherwise the freed space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_locations");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must match the columns checked in onValidateSchema; changing one without the other makes
        // validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `accuracy` REAL NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that is also passed to RoomOpenHelper below, which compares
        // the stored value with it when opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ad695876422a1d8a44268250dbaf8b7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table, then tells each callback of the destructive migration in index order.
        // This step is skipped when there are no callbacks.
        _db.execSQL("DROP TABLE IF EXISTS `user_locations`");
        if (UserLocationDatabase_Impl.this.mCallbacks != null) {
          int _size = UserLocationDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            UserLocationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created for a new database; each registered callback hears
        // onCreate in list order.
        if (UserLocationDatabase_Impl.this.mCallbacks != null) {
          int _size = UserLocationDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            UserLocationDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before any callback hears onOpen.
        UserLocationDatabase_Impl.this.mDatabase = _db;
        UserLocationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (UserLocationDatabase_Impl.this.mCallbacks != null) {
          int _size = UserLocationDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            UserLocationDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears any full-text sync triggers left after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserLocations = new HashMap<String, TableInfo.Column>(5);
        // The third and fourth arguments are not-null and primary-key position. Every column here
        // is not-null, and only id is part of the key, at position 1.
        _columnsUserLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLocations = new TableInfo("user_locations", _columnsUserLocations, _foreignKeysUserLocations, _indicesUserLocations);
        // Reads the table's actual shape from the open database; any difference in columns,
        // foreign keys or indices makes equals fail.
        final TableInfo _existingUserLocations = TableInfo.read(_db, "user_locations");
        if (!_infoUserLocations.equals(_existingUserLocations)) {
          // A false result stops the open with this message, which shows the expected and found
          // table one after the other.
          return new RoomOpenHelper.ValidationResult(false, "user_locations(ru.mibetec.model.courieractivity.local.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocations + "\n"
                  + " Found:\n" + _existingUserLocations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ad695876422a1d8a44268250dbaf8b7", "fc7cb54dce7c17a6666b7c0c12c969e1");
    // The helper gets the configured context and file name plus the RoomOpenHelper callback built
    // above, and the configured factory then creates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoAutoMigrationSpecs) {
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
    _typeConvertersMap.put(UserLocationDao.class, UserLocationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserLocationDao getUserLocationDao() {
    // Double-checked locking: the unlocked read serves the common case, and the check inside
    // synchronized ensures only one UserLocationDaoImpl is built even when threads race.
    if (userLocationDao != null) {
      return userLocationDao;
    } else {
      synchronized(this) {
        if(userLocationDao == null) {
          userLocationDao = new UserLocationDaoImpl(this);
        }
        return userLocationDao;
      }
    }
  }
}
