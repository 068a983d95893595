/*
 * Stores and reads Region rows in a SQLite table through Room: saveRegions upserts a whole list,
 * clear empties the table and getRegions reads every row back as Region objects. The insert
 * adapter and the delete statement are built once in the constructor and reused on the shared
 * database handle by every later call. Each operation runs in its own transaction, so a save or
 * clear that throws part way is rolled back as a whole.
 */
package ru.mibetec.model.region.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomRegionDao implements RegionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Region> __insertionAdapterOfRegion;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RoomRegionDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegion = new EntityInsertionAdapter<Region>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one on a primary or unique key replaces it instead
        // of aborting the batch.
        return "INSERT OR REPLACE INTO `Region` (`id`,`name`,`lat`,`lon`,`timezoneOffsetSeconds`,`timezoneName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Region entity) {
        // Placeholders are 1-based and follow the column order in the INSERT text; nullable text
        // fields are bound as SQL NULL rather than passed through as null strings.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        statement.bindLong(5, entity.getTimezoneOffsetSeconds());
        if (entity.getTimezoneName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTimezoneName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Region";
        return _query;
      }
    };
  }

  /**
   * Reports that this DAO needs no type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveRegions(final List<Region> regions) {
    // The whole list is written in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegion.insert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared pool before the transaction and handed back in
    // finally after endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Region> getRegions() {
    final String _sql = "SELECT * FROM Region";
    // Zero bind arguments because the query has no placeholders; the pooled query object is
    // released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column makes getColumnIndexOrThrow throw.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfTimezoneOffsetSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetSeconds");
        final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
        // Sized from the row count; an empty table yields an empty list, never null.
        final List<Region> _result = new ArrayList<Region>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Region _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          // SQL NULL in name or timezoneName becomes a null field; the numeric columns are read
          // directly.
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          final int _tmpTimezoneOffsetSeconds;
          _tmpTimezoneOffsetSeconds = _cursor.getInt(_cursorIndexOfTimezoneOffsetSeconds);
          final String _tmpTimezoneName;
          if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
            _tmpTimezoneName = null;
          } else {
            _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
          }
          _item = new Region(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpTimezoneOffsetSeconds,_tmpTimezoneName);
          _result.add(_item);
        }
        // The read transaction is marked successful just before returning; the cursor is closed
        // and the query released before endTransaction runs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
