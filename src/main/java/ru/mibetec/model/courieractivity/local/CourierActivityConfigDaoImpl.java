/*
 * Stores and reads a single courier activity configuration through Room. insert writes a row with
 * INSERT OR REPLACE, converting each Duration field to a long with the held DurationConverter. get
 * reads the first row back and turns those longs into Durations with the same converter, while
 * clear deletes every row. Each operation runs in its own transaction, and the two statement
 * objects built in the constructor are reused across calls.
 */
package ru.mibetec.model.courieractivity.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import converter.DurationConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import org.joda.time.Duration;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourierActivityConfigDaoImpl implements CourierActivityConfigDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<CourierActivityConfig> insertionAdapter;

  /**
   * Instantiated directly by this DAO; the same instance converts Durations both when writing and
   * when reading.
   */
  private final DurationConverter durationConverter = new DurationConverter();

  private final SharedSQLiteStatement deletionAdapter;

  public CourierActivityConfigDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CourierActivityConfig>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a config whose key clashes with a stored row replaces that
        // row instead of failing, so re-saving an updated config succeeds.
        return "INSERT OR REPLACE INTO `CourierActivityConfig` (`localId`,`paramsVersion`,`maxAllowedLocationAccuracyMeters`,`maxAllowedLocationAgeSeconds`,`locationTrackingIntervalSeconds`,`minLocationTrackingIntervalSeconds`,`sendCourierActivityIntervalSeconds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierActivityConfig value) {
        // A null localId is bound as SQL NULL rather than a number, leaving the key value to the
        // column definition.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        stmt.bindLong(2, value.getParamsVersion());
        stmt.bindLong(3, value.getMaxAllowedLocationAccuracyMeters());
        // Each Duration is stored as the long that fromDuration returns. Placeholders 4 to 7
        // follow the column list in createQuery, so reordering only one side would put values in
        // the wrong columns.
        stmt.bindLong(4, durationConverter.fromDuration(value.getMaxAllowedLocationAge()));
        stmt.bindLong(5, durationConverter.fromDuration(value.getLocationTrackingInterval()));
        stmt.bindLong(6, durationConverter.fromDuration(value.getMinLocationTrackingInterval()));
        stmt.bindLong(7, durationConverter.fromDuration(value.getSendCourierActivityInterval()));
      }
    };
    this.deletionAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CourierActivityConfig";
      }
    };
  }

  /**
   * No converters are requested from the database configuration, because durationConverter is
   * built in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    this.db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deletionAdapter.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call endTransaction rolls the delete back, so an exception from
      // executeUpdateDelete leaves the table unchanged.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deletionAdapter.release(_stmt);
    }
  }

  @Override
  public void insert(CourierActivityConfig config) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // so no row is written.
      this.insertionAdapter.insert(config);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public CourierActivityConfig get() {
    // There is no WHERE or ORDER BY, so when several rows are stored, the query does not fix which
    // one moveToFirst reaches.
    final String _sql = "SELECT * FROM CourierActivityConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        // Column indexes are looked up by name and throw if a column is absent, so renaming a
        // column breaks reads here rather than mixing up values.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfParamsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsVersion");
        final int _cursorIndexOfMaxAllowedLocationAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedLocationAccuracyMeters");
        final int _cursorIndexOfMaxAllowedLocationAgeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedLocationAgeSeconds");
        final int _cursorIndexOfLocationTrackingIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrackingIntervalSeconds");
        final int _cursorIndexOfMinLocationTrackingIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "minLocationTrackingIntervalSeconds");
        final int _cursorIndexOfSendCourierActivityIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "sendCourierActivityIntervalSeconds");
        final CourierActivityConfig _result;
        // An empty table returns null, and rows beyond the first are never read.
        if (_cursor.moveToFirst()) {
          final Long _tmpLocalId;
          // localId is the only nullable column read; a stored NULL becomes a null Long instead of
          // 0.
          if (_cursor.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          }
          final long _tmpParamsVersion;
          _tmpParamsVersion = _cursor.getLong(_cursorIndexOfParamsVersion);
          final long _tmpMaxAllowedLocationAccuracyMeters;
          _tmpMaxAllowedLocationAccuracyMeters = _cursor.getLong(_cursorIndexOfMaxAllowedLocationAccuracyMeters);
          final Duration _tmpMaxAllowedLocationAge;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfMaxAllowedLocationAgeSeconds);
          // Reading relies on toDuration undoing the fromDuration applied when writing. Otherwise the intervals would
          // change with each save and reload.
          _tmpMaxAllowedLocationAge = durationConverter.toDuration(_tmp);
          final Duration _tmpLocationTrackingInterval;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfLocationTrackingIntervalSeconds);
          _tmpLocationTrackingInterval = durationConverter.toDuration(_tmp_1);
          final Duration _tmpMinLocationTrackingInterval;
          final long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfMinLocationTrackingIntervalSeconds);
          _tmpMinLocationTrackingInterval = durationConverter.toDuration(_tmp_2);
          final Duration _tmpSendCourierActivityInterval;
          final long _tmp_3;
          _tmp_3 = _cursor.getLong(_cursorIndexOfSendCourierActivityIntervalSeconds);
          _tmpSendCourierActivityInterval = durationConverter.toDuration(_tmp_3);
          _result = new CourierActivityConfig(_tmpLocalId,_tmpParamsVersion,_tmpMaxAllowedLocationAccuracyMeters,_tmpMaxAllowedLocationAge,_tmpLocationTrackingInterval,_tmpMinLocationTrackingInterval,_tmpSendCourierActivityInterval);
        } else {
          _result = null;
        }
        // The transaction is marked successful before return so it commits. The inner finally
        // still closes the cursor and releases the query before the outer finally ends the
        // transaction.
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.db.endTransaction();
    }
  }
}
