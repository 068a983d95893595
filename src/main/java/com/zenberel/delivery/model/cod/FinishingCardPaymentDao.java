/*
 * Persists PendingCodPayment records in the FinishingCardPayment table of a Room database, each
 * holding a payment id, an order id, an address id, a JSON payload and a timestamp. The payload
 * and timestamp are stored as text through JsonConverter and DateTimeConverter and read back
 * through the same converters. save and remove each run in a transaction, while findByOrder and
 * getAll query without one. remove, findByOrder and getAll give back their statement or cursor in
 * a finally block, and a record clashing on a unique key overwrites the stored row.
 */
package com.zenberel.delivery.model.cod;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import converter.DateTimeConverter;
import converters.JsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FinishingCardPaymentDao implements CodPaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PendingCodPayment> __insertionAdapterOfPendingCodPayment;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final JsonConverter __jsonConverter = new JsonConverter();

  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public FinishingCardPaymentDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingCodPayment = new EntityInsertionAdapter<PendingCodPayment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FinishingCardPayment` (`codPaymentId`,`orderId`,`addressId`,`data`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingCodPayment value) {
        // Values are bound by position in the order of the INSERT column list. The id is bound
        // directly, while each nullable string falls back to bindNull when absent.
        stmt.bindLong(1, value.getCodPaymentId());
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressId());
        }
        // The JSON object and the timestamp are serialised to strings first, and a null from
        // either converter is written as SQL NULL in columns four and five.
        final String _tmp = __jsonConverter.fromJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateTimeConverter.fromDateTime(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FinishingCardPayment WHERE codPaymentId = ?";
      }
    };
  }

  @Override
  public void save(PendingCodPayment payment) {
    // A single-row insert in its own transaction; a failure during the insert ends the transaction
    // without committing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingCodPayment.insert(payment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int paymentId) {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired and bound before the transaction starts and released
    // in finally, so it goes back for reuse even when execution throws. Deleting an id that has no
    // row changes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    _stmt.bindLong(1, paymentId);
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public PendingCodPayment findByOrder(final String orderId, final String addressId) {
    final String _sql = "SELECT * FROM FinishingCardPayment WHERE orderId = ? AND addressId = ?";
    // Two placeholders are filled in order, orderId then addressId. A null argument is bound as
    // NULL, and since a comparison with NULL is never true in SQL, such a lookup finds no row and
    // returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (addressId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addressId);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike save and remove, this lookup runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfCodPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final PendingCodPayment _result;
      // Only the first matching row is mapped. With no ORDER BY, SQLite decides which row comes
      // first when several match, and an empty result yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpCodPaymentId;
        _tmpCodPaymentId = _cursor.getInt(_cursorIndexOfCodPaymentId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final JSONObject _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        // The stored JSON goes through JsonConverter.toJson whether it is null or text, and the
        // timestamp below is handled the same way with DateTimeConverter.
        _tmpData = __jsonConverter.toJson(_tmp);
        final DateTime _tmpTimestamp;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __dateTimeConverter.toDateTime(_tmp_1);
        _result = new PendingCodPayment(_tmpCodPaymentId,_tmpOrderId,_tmpAddressId,_tmpData,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PendingCodPayment> getAll() {
    final String _sql = "SELECT * FROM FinishingCardPayment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized from the row count, and an empty table returns an empty list rather than
      // null.
      final List<PendingCodPayment> _result = new ArrayList<PendingCodPayment>(_cursor.getCount());
      // Each row is mapped exactly as in findByOrder, with the same null checks and converters.
      while(_cursor.moveToNext()) {
        final PendingCodPayment _item;
        final int _tmpCodPaymentId;
        _tmpCodPaymentId = _cursor.getInt(_cursorIndexOfCodPaymentId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final JSONObject _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        _tmpData = __jsonConverter.toJson(_tmp);
        final DateTime _tmpTimestamp;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __dateTimeConverter.toDateTime(_tmp_1);
        _item = new PendingCodPayment(_tmpCodPaymentId,_tmpOrderId,_tmpAddressId,_tmpData,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because both converters are created in this class's own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
