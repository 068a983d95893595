package ru.mibetec.model.courieractivity.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dbutil.DbHelper;
import dbutil.TableSchema;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.MigrationSpec;
import migration.SchemaMigration;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

/**
 * Room database holding only the user_locations table. Adding a table means updating creation,
 * dropping, validation, the invalidation tracker and clearAllTables together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLocationDatabase_Impl extends UserLocationDatabase {
  private volatile UserLocationDao userLocationDao;

  @Override
  public void clearAllTables() {
    // This must not run on the main thread, because the delete, the checkpoint and VACUUM all
    // block on disk.
    super.assertNotMainThread();
    final SqlDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSql("DELETE FROM `user_locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the delete failed. The checkpoint moves write-ahead log pages into the
      // main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only user_locations is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_locations");
  }

  @Override
  protected SqlOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void a(SqlDatabase _db) {
        // The identity string stored below is the same literal passed as the first string to
        // RoomOpenHelper. Both must change together with the schema.
        _db.execSql("CREATE TABLE IF NOT EXISTS `user_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `accuracy` REAL NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ad695876422a1d8a44268250dbaf8b7')");
      }

      @Override
      public void b(SqlDatabase _db) {
        // Drops the table, then calls b on each entry of h in index order. This step is skipped
        // when h is null.
        _db.execSql("DROP TABLE IF EXISTS `user_locations`");
        if (UserLocationDatabase_Impl.this.h != null) {
          int _size = UserLocationDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            UserLocationDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(SqlDatabase _db) {
        if (UserLocationDatabase_Impl.this.h != null) {
          int _size = UserLocationDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            UserLocationDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SqlDatabase _db) {
        // Field a is set and the tracker initialised before any entry of h gets c.
        UserLocationDatabase_Impl.this.a = _db;
        UserLocationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (UserLocationDatabase_Impl.this.h != null) {
          int _size = UserLocationDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            UserLocationDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(SqlDatabase _db) {
      }

      @Override
      public void f(SqlDatabase _db) {
        DbHelper.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(SqlDatabase _db) {
        // Expected schema: five NOT NULL columns, with id as the only primary-key column, and no
        // foreign keys or indices. Any difference from the table on disk fails validation, and the
        // message shows both layouts.
        final HashMap<String, TableSchema.Column> _columnsUserLocations = new HashMap<String, TableSchema.Column>(5);
        _columnsUserLocations.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserLocations.put("lat", new TableSchema.Column("lat", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("lon", new TableSchema.Column("lon", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("accuracy", new TableSchema.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("time", new TableSchema.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysUserLocations = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesUserLocations = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoUserLocations = new TableSchema("user_locations", _columnsUserLocations, _foreignKeysUserLocations, _indicesUserLocations);
        final TableSchema _existingUserLocations = TableSchema.read(_db, "user_locations");
        if (!_infoUserLocations.equals(_existingUserLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "user_locations(ru.mibetec.model.courieractivity.local.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocations + "\n"
                  + " Found:\n" + _existingUserLocations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ad695876422a1d8a44268250dbaf8b7", "fc7cb54dce7c17a6666b7c0c12c969e1");
    final SqlOpenHelper.Configuration _sqliteConfig = SqlOpenHelper.Configuration.builder(configuration.b).name(configuration.c).callback(_openCallback).build();
    final SqlOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<SchemaMigration> getAutoMigrations(
      Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
    // No automatic migrations or migration specs are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends MigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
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
    // Double-checked creation. The volatile field lets the unlocked read see a fully built DAO,
    // and the lock ensures only one UserLocationDaoImpl is made.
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
