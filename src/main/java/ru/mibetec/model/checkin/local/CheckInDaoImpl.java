/*
 * Stores check-ins in three Room tables, CheckInSimple, CheckInPhoto and CheckInSignature, and
 * reads them back as CheckInData.Simple, WithPhoto and WithSignature. Inserts go through insertion
 * adapters that bind each field by position into INSERT OR REPLACE. Deletes reuse one shared
 * prepared statement per table. Reads build a pooled query, map each cursor row column by column
 * and release everything in finally. Lookups and deletes key on the pair orderId and pointId, and
 * the check-in time is stored as the string a shared DateTimeConverter produces. Each insert and
 * delete runs in its own transaction, and every query and write first asserts that it is not
 * inside a suspending transaction.
 */
package ru.mibetec.model.checkin.local;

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

public final class CheckInDaoImpl implements CheckInDao {
  /**
   * The Room database that every adapter, statement and query in this class runs against; it also
   * opens and ends the transaction around each write.
   */
  private final RoomDatabase database;
  /**
   * One converter instance serves all three adapters and every read, so the check-in time is
   * always written and read through the same conversion, in opposite directions.
   */
  private final DateTimeConverter dateTimeConverter = new DateTimeConverter();
  /**
   * Writes one CheckInData.Simple per insert call. Because the statement is INSERT OR REPLACE, a
   * row that clashes with an existing one on a unique key replaces it instead of failing.
   */
  private final EntityInsertionAdapter<CheckInData.Simple> simpleInsertAdapter;

  /**
   * The photo and signature adapters follow the same pattern, each bound to its own table and its
   * own blob column.
   */
  private final EntityInsertionAdapter<CheckInData.WithPhoto> photoInsertAdapter;

  private final EntityInsertionAdapter<CheckInData.WithSignature> signatureInsertAdapter;

  /**
   * The three delete statements are compiled once and shared. Each delete acquires one, binds both
   * ids and releases it, so no caller keeps hold of it between calls.
   */
  private final SharedSQLiteStatement simpleDeleteQuery;

  private final SharedSQLiteStatement photoDeleteQuery;

  private final SharedSQLiteStatement signatureDeleteQuery;

  /**
   * Only wires the three adapters and three delete statements to the given database; none of them
   * runs any SQL here.
   */
  public CheckInDaoImpl(RoomDatabase database) {
    this.database = database;
    // The simple adapter covers the six columns of CheckInSimple and has no recipient or blob
    // fields.
    this.simpleInsertAdapter = new EntityInsertionAdapter<CheckInData.Simple>(database) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes used in bind: 1 orderId, 2 pointId, 3
        // checkInDateTime, 4 latitude, 5 longitude, 6 paidWaitMinutes. Reordering this list means
        // renumbering every bind call below.
        return "INSERT OR REPLACE INTO `CheckInSimple` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`paidWaitMinutes`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInData.Simple value) {
        // Every nullable getter is tested before binding. bindDouble and bindLong take primitives,
        // and unboxing a null Double or Integer would throw, so a null field is stored as SQL NULL
        // instead.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getPointId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPointId());
        }
        String _tmp;
        // The DateTime is stored as the converter's string. If the converter yields null, index 3
        // gets NULL.
        _tmp = dateTimeConverter.toDatabaseValue(value.getCheckInDateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getPaidWaitMinutes() == null) {
          stmt.bindNull(6);
        } else {
          // The Integer minutes are widened to long for bindLong, and the readers narrow them back
          // with getInt, so a value such as 45 round-trips unchanged.
          stmt.bindLong(6, value.getPaidWaitMinutes());
        }
      }
    };
    // The photo adapter writes nine columns, adding the recipient fields and a photo blob to the
    // ones the simple adapter writes.
    this.photoInsertAdapter = new EntityInsertionAdapter<CheckInData.WithPhoto>(database) {
      @Override
      public String createQuery() {
        // Indexes 1 to 5 match the simple table, then come 6 recipientPosition, 7
        // recipientFullName, 8 paidWaitMinutes and 9 photo. Here paidWaitMinutes sits at 8, not 6,
        // so bind code copied from the simple adapter must be renumbered.
        return "INSERT OR REPLACE INTO `CheckInPhoto` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`recipientPosition`,`recipientFullName`,`paidWaitMinutes`,`photo`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInData.WithPhoto value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getPointId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPointId());
        }
        String _tmp;
        _tmp = dateTimeConverter.toDatabaseValue(value.getCheckInDateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getRecipientPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecipientPosition());
        }
        if (value.getRecipientFullName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecipientFullName());
        }
        if (value.getPaidWaitMinutes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPaidWaitMinutes());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(9);
        } else {
          // The photo bytes go in as a BLOB, unchanged. A null array stores NULL rather than an
          // empty blob.
          stmt.bindBlob(9, value.getPhoto());
        }
      }
    };
    // The signature adapter is built the same way as the photo adapter, but targets
    // CheckInSignature.
    this.signatureInsertAdapter = new EntityInsertionAdapter<CheckInData.WithSignature>(database) {
      @Override
      public String createQuery() {
        // Uses the same nine columns and positions as the photo table, with the signature bytes at
        // index 9 instead of a photo.
        return "INSERT OR REPLACE INTO `CheckInSignature` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`recipientPosition`,`recipientFullName`,`paidWaitMinutes`,`signature`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInData.WithSignature value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getPointId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPointId());
        }
        String _tmp;
        _tmp = dateTimeConverter.toDatabaseValue(value.getCheckInDateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getRecipientPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecipientPosition());
        }
        if (value.getRecipientFullName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecipientFullName());
        }
        if (value.getPaidWaitMinutes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPaidWaitMinutes());
        }
        // A null signature is stored as NULL, so the readers later return null for it, not a
        // zero-length array.
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getSignature());
        }
      }
    };
    // Each table gets its own delete statement, because a shared statement holds exactly one
    // compiled SQL string.
    this.simpleDeleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A row is removed only when both ids are equal. SQL equality with NULL is never true, so
        // a call with a null pointId deletes nothing, even if rows with a NULL pointId exist.
        String _query = "DELETE FROM CheckInSimple WHERE orderId=? AND pointId=?";
        return _query;
      }
    };
    this.photoDeleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CheckInPhoto WHERE orderId=? AND pointId=?";
        return _query;
      }
    };
    this.signatureDeleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CheckInSignature WHERE orderId=? AND pointId=?";
        return _query;
      }
    };
  }

  /**
   * Room calls this to learn which type converters must be supplied from outside. The list is
   * empty because the DateTimeConverter used here is a field this class creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSimple(CheckInData.Simple mSimple) {
    // Throws if a suspending transaction is open, which keeps this blocking write out of it.
    database.assertNotSuspendingTransaction();
    // The insert gets its own transaction. setTransactionSuccessful is reached only if insert
    // returns normally, and endTransaction in finally commits in that case and rolls back if
    // insert threw.
    database.beginTransaction();
    try {
      simpleInsertAdapter.insert(mSimple);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteWithSignature(String orderId, String pointId) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE for CheckInSignature. The release in finally
    // returns it even when the delete throws, so the next delete can acquire it again.
    SupportSQLiteStatement _stmt = signatureDeleteQuery.acquire();
    // Binding happens before the transaction begins. For orderId "A" and a null pointId the
    // condition becomes orderId='A' AND pointId=NULL, which matches no row.
    if (orderId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, orderId);
    }
    if (pointId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, pointId);
    }
    database.beginTransaction();
    try {
      // The number of rows removed is not returned, so deleting a check-in that does not exist
      // completes without any sign.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      signatureDeleteQuery.release(_stmt);
    }
  }

  @Override
  public CheckInData.Simple getSimple(String orderId, String pointId) {
    // Returns at most one check-in for the given order and point. If several rows match, only the
    // first one the cursor yields is mapped and the rest are ignored.
    final String _sql = "SELECT * FROM CheckInSimple WHERE orderId=? AND pointId=?";
    // A pooled query sized for two arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (pointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pointId);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query with false for copying the cursor and null for a cancellation signal, so the
    // open cursor is read directly and the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name because the query is SELECT *. A column missing
      // from the table throws here, before any row is read.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final CheckInData.Simple _result;
      // moveToFirst is false on an empty result, and the method then returns null rather than
      // throwing, so callers must handle a missing check-in.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        }
        final String _tmp;
        // The time column is first read as the stored string and only afterwards turned into a
        // DateTime by the converter.
        if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckInDateTime);
        }
        final DateTime _tmpCheckInDateTime;
        // A NULL time column reaches the converter as null, and whether the resulting DateTime is
        // null depends on the converter alone.
        _tmpCheckInDateTime = dateTimeConverter.fromDatabaseValue(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          // Coordinates are read back as boxed Doubles, so a missing position stays null rather
          // than becoming 0.0.
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          // getInt runs only when the column is not NULL. Without the isNull check a NULL could
          // read as 0, turning unknown minutes into zero minutes.
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        _result = new CheckInData.Simple(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpPaidWaitMinutes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path, including an exception thrown
      // while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Follows the same steps as deleteWithSignature, using the CheckInSimple statement. Rows with
   * the same ids in the photo and signature tables are kept.
   */
  @Override
  public void deleteSimple(String orderId, String pointId) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = simpleDeleteQuery.acquire();
    if (orderId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, orderId);
    }
    if (pointId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, pointId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      simpleDeleteQuery.release(_stmt);
    }
  }

  @Override
  public List<CheckInData.WithSignature> getAllWithSignature() {
    // There is no WHERE clause, so every signature row is read, and an empty table yields an empty
    // list, never null.
    final String _sql = "SELECT * FROM CheckInSignature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Like the single-row readers, this query runs on the calling thread with no cursor copy and
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      // The list is presized to the cursor's row count, so adding each row does not grow it.
      final List<CheckInData.WithSignature> _result = new ArrayList<CheckInData.WithSignature>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, and
      // the loop body never runs on an empty result.
      while(_cursor.moveToNext()) {
        final CheckInData.WithSignature _item;
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckInDateTime);
        }
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = dateTimeConverter.fromDatabaseValue(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          // Each item carries the full signature blob, so the returned list holds every stored
          // signature in memory at once. A NULL column stays null.
          _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        }
        // Arguments follow the column order of the signature table, with paidWaitMinutes eighth
        // and the signature bytes last.
        _item = new CheckInData.WithSignature(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpSignature);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CheckInData.WithPhoto getWithPhoto(String orderId, String pointId) {
    // The photo version of getSimple: it does the same two-argument lookup and first-row mapping,
    // adds the recipient fields and photo bytes, and returns null when nothing matches.
    final String _sql = "SELECT * FROM CheckInPhoto WHERE orderId=? AND pointId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (pointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pointId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final CheckInData.WithPhoto _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckInDateTime);
        }
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = dateTimeConverter.fromDatabaseValue(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          // As in the other readers, a NULL photo stays null instead of becoming an empty array.
          _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
        }
        _result = new CheckInData.WithPhoto(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpPhoto);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInData.WithPhoto> getAllWithPhoto() {
    // Loads every stored photo row, blobs included. No ORDER BY is given, so the row order is
    // whatever SQLite returns.
    final String _sql = "SELECT * FROM CheckInPhoto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final List<CheckInData.WithPhoto> _result = new ArrayList<CheckInData.WithPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInData.WithPhoto _item;
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckInDateTime);
        }
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = dateTimeConverter.fromDatabaseValue(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
        }
        _item = new CheckInData.WithPhoto(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all simple check-ins. With no ORDER BY their order is whatever SQLite yields, and an
   * empty table gives an empty list.
   */
  @Override
  public List<CheckInData.Simple> getAllSimple() {
    final String _sql = "SELECT * FROM CheckInSimple";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final List<CheckInData.Simple> _result = new ArrayList<CheckInData.Simple>(_cursor.getCount());
      // Each row is mapped into a fresh Simple, reusing for every row the column indexes looked up
      // once above.
      while(_cursor.moveToNext()) {
        final CheckInData.Simple _item;
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckInDateTime);
        }
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = dateTimeConverter.fromDatabaseValue(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        _item = new CheckInData.Simple(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpPaidWaitMinutes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertWithSignature(CheckInData.WithSignature mWithSignature) {
    database.assertNotSuspendingTransaction();
    // Uses the same single-insert transaction as insertSimple. A clashing CheckInSignature row is
    // replaced as a whole, signature bytes included.
    database.beginTransaction();
    try {
      signatureInsertAdapter.insert(mWithSignature);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteWithPhoto(String orderId, String pointId) {
    database.assertNotSuspendingTransaction();
    // Uses the photo table's shared statement. Binding and release work as in deleteWithSignature,
    // and only CheckInPhoto is affected.
    SupportSQLiteStatement _stmt = photoDeleteQuery.acquire();
    if (orderId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, orderId);
    }
    if (pointId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, pointId);
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE inside the transaction opened just above.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      photoDeleteQuery.release(_stmt);
    }
  }

  @Override
  public void insertWithPhoto(CheckInData.WithPhoto mWithPhoto) {
    database.assertNotSuspendingTransaction();
    // Writes only to CheckInPhoto, in its own transaction. Nothing here stops the same orderId and
    // pointId from also having rows in the simple or signature tables.
    database.beginTransaction();
    try {
      photoInsertAdapter.insert(mWithPhoto);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public CheckInData.WithSignature getWithSignature(String orderId, String pointId) {
    // The signature version of getWithPhoto: it binds the same ids and maps the row the same way,
    // reads the signature blob as the ninth column, and returns null when no row matches.
    final String _sql = "SELECT * FROM CheckInSignature WHERE orderId=? AND pointId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (pointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pointId);
    }
    // The assertion comes after binding but before the query runs, as in the other readers.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final CheckInData.WithSignature _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCheckInDateTime);
        }
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = dateTimeConverter.fromDatabaseValue(_tmp);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        }
        _result = new CheckInData.WithSignature(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpSignature);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
