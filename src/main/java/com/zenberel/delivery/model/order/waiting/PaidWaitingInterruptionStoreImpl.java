/*
 * Keeps paid-waiting interruptions in a local table through Room, one row per order and address.
 * Rows are inserted or replaced, deleted by their order and address, listed whole, or wiped, and
 * each write runs in its own transaction. The timestamp is written as Joda's ISO-8601 text and
 * parsed back on read, so no type converter is registered. The two adapters and the shared clear
 * statement are made once in the constructor and reused on every call.
 */
package com.zenberel.delivery.model.order.waiting;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

import org.joda.time.DateTime;

/**
 * Room-style PaidWaitingInterruptionStore over the PaidWaitingInterruption table (key: orderId and addressId;
 * timestamp as ISO-8601 text).
 */
public final class PaidWaitingInterruptionStoreImpl implements PaidWaitingInterruptionStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaidWaitingInterruption> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PaidWaitingInterruption> __deletionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PaidWaitingInterruptionStoreImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<PaidWaitingInterruption>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a row that clashes with an existing key overwrite it instead of failing
        // the batch.
        return "INSERT OR REPLACE INTO `PaidWaitingInterruption` (`orderId`,`addressId`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PaidWaitingInterruption entity) {
        statement.bindString(1, entity.getOrderId());
        statement.bindString(2, entity.getAddressId());
        // DateTime.toString() gives ISO-8601 text with the offset; getAll parses it back with
        // DateTime.parse, which keeps the instant but gives a fixed-offset zone rather than the
        // original named zone.
        statement.bindString(3, entity.getTimestamp().toString());
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<PaidWaitingInterruption>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on orderId and addressId only, so the timestamp of the passed item
        // plays no part, and an item with no stored row deletes nothing.
        return "DELETE FROM `PaidWaitingInterruption` WHERE `orderId` = ? AND `addressId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PaidWaitingInterruption entity) {
        statement.bindString(1, entity.getOrderId());
        statement.bindString(2, entity.getAddressId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM PaidWaitingInterruption";
      }
    };
  }

  /**
   * Empty because the only non-primitive column, the timestamp, is converted by hand in bind and
   * getAll.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in finally after it
    // ends, so it returns for reuse even if the delete fails.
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
  public List<PaidWaitingInterruption> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PaidWaitingInterruption", 0);
    __db.assertNotSuspendingTransaction();
    // No ORDER BY is given, so rows come back in SQLite's own order; an empty table gives an empty
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<PaidWaitingInterruption> _result = new ArrayList<PaidWaitingInterruption>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A stored timestamp that is not valid ISO-8601 makes DateTime.parse throw, and the
        // finally block still closes the cursor and releases the query.
        _result.add(new PaidWaitingInterruption(
            _cursor.getString(_cursorIndexOfOrderId),
            _cursor.getString(_cursorIndexOfAddressId),
            DateTime.parse(_cursor.getString(_cursorIndexOfTimestamp))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<PaidWaitingInterruption> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item inside this transaction, so either all
      // deletions commit or, on an exception, none do.
      __deletionAdapter.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PaidWaitingInterruption> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction: a failing item skips
      // setTransactionSuccessful, and endTransaction rolls back the rows already written.
      __insertionAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
