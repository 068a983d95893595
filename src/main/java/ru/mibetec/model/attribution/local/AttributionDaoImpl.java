/*
 * Stores and reads Attribution records in a Room-managed SQLite table. insert writes one record
 * inside a transaction through a prepared INSERT OR REPLACE. getAll maps every row into a list,
 * and findBySource looks up the row for one source. Both readers rebuild each field the same way:
 * NULL columns stay null, the source goes through AttributionSourceConverter, and installTime is
 * read as epoch milliseconds and turned into a Joda DateTime. The converter and the insertion
 * adapter live as long as the DAO and are shared by every call.
 */
package ru.mibetec.model.attribution.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import converter.DateTimeConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttributionDaoImpl implements AttributionDao {
  private final RoomDatabase __db;

  // Holds the INSERT statement built once and rebinds it for each record passed to insert.
  private final EntityInsertionAdapter<Attribution> __insertionAdapterOfAttribution;

  private final AttributionSourceConverter __attributionSourceConverter = new AttributionSourceConverter();

  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Prepared statement that deletes every attribution row; not used by any query here.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AttributionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttribution = new EntityInsertionAdapter<Attribution>(__db) {
      @Override
      public String createQuery() {
        // Because attributionSource is the table's primary key, OR REPLACE makes a record with an
        // already stored source overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `Attribution` (`attributionSource`,`mediaSource`,`campaign`,`installTime`,`promo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attribution value) {
        // The source is stored as the converter's string, and a null string is bound as SQL NULL.
        final String _tmp = __attributionSourceConverter.toDatabaseValue(value.getAttributionSource());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getMediaSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMediaSource());
        }
        if (value.getCampaign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaign());
        }
        // installTime is bound without a null check, so getInstallTime must return a non-null
        // DateTime. A time 5,000 ms after the epoch is stored as 5000.
        stmt.bindLong(4, value.getInstallTime().getMillis());
        if (value.getPromo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPromo());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Attribution";
        return _query;
      }
    };
  }

  @Override
  public void insert(Attribution attr) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttribution.insert(attr);
      // Without this mark, endTransaction rolls the insert back, so an exception from the adapter
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Attribution> getAll() {
    final String _sql = "SELECT * FROM Attribution";
    // Takes a statement with zero bind arguments from Room's shared pool; it must be released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on column order; a missing
      // column throws.
      final int _cursorIndexOfAttributionSource = CursorUtil.getColumnIndexOrThrow(_cursor, "attributionSource");
      final int _cursorIndexOfMediaSource = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSource");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "promo");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<Attribution> _result = new ArrayList<Attribution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attribution _item;
        final AttributionSource _tmpAttributionSource;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttributionSource)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttributionSource);
        }
        _tmpAttributionSource = __attributionSourceConverter.fromDatabaseValue(_tmp);
        final String _tmpMediaSource;
        if (_cursor.isNull(_cursorIndexOfMediaSource)) {
          _tmpMediaSource = null;
        } else {
          _tmpMediaSource = _cursor.getString(_cursorIndexOfMediaSource);
        }
        final String _tmpCampaign;
        if (_cursor.isNull(_cursorIndexOfCampaign)) {
          _tmpCampaign = null;
        } else {
          _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
        }
        final DateTime _tmpInstallTime;
        final long _tmp_1;
        // installTime has no isNull check, which matches its NOT NULL column. A stored 5000
        // becomes a DateTime five seconds after the epoch in the default time zone.
        _tmp_1 = _cursor.getLong(_cursorIndexOfInstallTime);
        _tmpInstallTime = new DateTime(_tmp_1);
        final String _tmpPromo;
        if (_cursor.isNull(_cursorIndexOfPromo)) {
          _tmpPromo = null;
        } else {
          _tmpPromo = _cursor.getString(_cursorIndexOfPromo);
        }
        _item = new Attribution(_tmpAttributionSource,_tmpMediaSource,_tmpCampaign,_tmpInstallTime,_tmpPromo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Attribution findBySource(AttributionSource source) {
    final String _sql = "SELECT * FROM Attribution WHERE attributionSource = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the same converter as insert, so the comparison matches stored values. If the converter
    // gives null, NULL is bound, and because "= NULL" matches no row in SQL, the method then
    // returns null.
    final String _tmp = __attributionSourceConverter.toDatabaseValue(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttributionSource = CursorUtil.getColumnIndexOrThrow(_cursor, "attributionSource");
      final int _cursorIndexOfMediaSource = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSource");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "promo");
      final Attribution _result;
      // attributionSource is the primary key, so at most one row can match and only the first is
      // read.
      if(_cursor.moveToFirst()) {
        final AttributionSource _tmpAttributionSource;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAttributionSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAttributionSource);
        }
        _tmpAttributionSource = __attributionSourceConverter.fromDatabaseValue(_tmp_1);
        final String _tmpMediaSource;
        if (_cursor.isNull(_cursorIndexOfMediaSource)) {
          _tmpMediaSource = null;
        } else {
          _tmpMediaSource = _cursor.getString(_cursorIndexOfMediaSource);
        }
        final String _tmpCampaign;
        if (_cursor.isNull(_cursorIndexOfCampaign)) {
          _tmpCampaign = null;
        } else {
          _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
        }
        final DateTime _tmpInstallTime;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfInstallTime);
        _tmpInstallTime = new DateTime(_tmp_2);
        final String _tmpPromo;
        if (_cursor.isNull(_cursorIndexOfPromo)) {
          _tmpPromo = null;
        } else {
          _tmpPromo = _cursor.getString(_cursorIndexOfPromo);
        }
        _result = new Attribution(_tmpAttributionSource,_tmpMediaSource,_tmpCampaign,_tmpInstallTime,_tmpPromo);
      } else {
        // No row for this source.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no classes because the converter used here is built directly in this DAO rather than
  // supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
