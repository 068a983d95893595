/*
 * Stores and reads BankItem rows in the Bank table of a Room database: an id, a local name and a
 * courier withdrawal fee kept as text through DecimalConverter. The insertion adapter and the
 * shared delete statement are built once in the constructor on the same database. saveBanks, clear
 * and getBanks each run inside their own transaction, which commits only when
 * setTransactionSuccessful is reached, so an exception leaves the table unchanged.
 */
package com.zenberel.delivery.model.banks.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import converters.DecimalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalBankDao implements BankDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BankItem> __insertionAdapterOfBankItem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final DecimalConverter __decimalConverter = new DecimalConverter();

  public LocalBankDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankItem = new EntityInsertionAdapter<BankItem>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique key is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Bank` (`id`,`localName`,`courierWithdrawalFee`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BankItem value) {
        stmt.bindLong(1, value.getBankId());
        if (value.getLocalName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalName());
        }
        // The fee is turned into a string by DecimalConverter, and a null result is stored as SQL
        // NULL instead of being passed to bindString.
        final String _tmp = __decimalConverter.fromDecimal(value.getCourierWithdrawalFee());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Bank";
      }
    };
  }

  @Override
  public void saveBanks(List<BankItem> banks) {
    // The whole list is inserted in one transaction, so a failure partway through rolls back every
    // row of the batch. An empty list commits with no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBankItem.insert(banks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block,
    // so the next caller can reuse it even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<BankItem> getBanks() {
    final String _sql = "SELECT * FROM Bank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. setTransactionSuccessful is reached only after every row
    // is mapped, so a mapping error ends the transaction without marking success.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
        final int _cursorIndexOfCourierWithdrawalFee = CursorUtil.getColumnIndexOrThrow(_cursor, "courierWithdrawalFee");
        final List<BankItem> _result = new ArrayList<BankItem>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final int _tmpBankId;
          _tmpBankId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpLocalName;
          if (_cursor.isNull(_cursorIndexOfLocalName)) {
            _tmpLocalName = null;
          } else {
            _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCourierWithdrawalFee)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCourierWithdrawalFee);
          }
          final BigDecimal _tmpCourierWithdrawalFee;
          // The stored text, possibly null, goes back through the same converter that wrote it, so
          // reading mirrors saveBanks.
          _tmpCourierWithdrawalFee = __decimalConverter.toDecimal(_tmp);
          _result.add(new BankItem(_tmpBankId, _tmpLocalName, _tmpCourierWithdrawalFee));
        }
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

  /**
   * Nothing needs to be supplied from outside, because this class creates its DecimalConverter in
   * its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
