/*
 * Stores balance transactions in SQLite through Room's runtime classes and reads them back by
 * balance type. saveBalances writes a batch in one transaction, getBalances returns the rows of
 * one type newest first, and deleteBalancesOfType removes the rows of one type through a shared
 * prepared statement. The bind and read code mirror each other column for column: amounts as plain
 * decimal text, dates as epoch milliseconds, flags as 1 or 0, and the contract summary as text
 * from ContractSummaryJson.
 */
package com.zenberel.delivery.model.balance.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style BalanceDao over the BalanceTransaction table. Amounts are stored as decimal text,
 * dates as epoch millis and the contract summary as ContractSummaryJson text.
 */
public final class BalanceTransactionDaoImpl implements BalanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BalanceTransaction> __insertionAdapterOfBalanceTransaction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBalancesOfType;

  /**
   * One converter instance serves both directions: serializeContract when binding and
   * parseContract when reading.
   */
  private final ContractSummaryJson __contractSummaryJson = new ContractSummaryJson();

  public BalanceTransactionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceTransaction = new EntityInsertionAdapter<BalanceTransaction>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores a localId of 0 as NULL and any other value as is, so 0 becomes NULL
        // and 42 stays 42. With OR REPLACE, a row that conflicts with a stored one on a unique key
        // replaces it.
        return "INSERT OR REPLACE INTO `BalanceTransaction` (`localId`,`transactionId`,`balanceType`,`orderId`,`amount`,`isPoints`,`description`,`createdDate`,`associatedContractSummary`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BalanceTransaction entity) {
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getTransactionId());
        // balanceType and orderId may be null and are then bound as SQL NULL; the reader checks
        // isNull on the same two columns.
        if (entity.getBalanceType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBalanceType());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrderId());
        }
        // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 is stored as 1000. new
        // BigDecimal on the read side restores the value with its scale, so 10.50 comes back as
        // 10.50.
        statement.bindString(5, entity.getAmount().toPlainString());
        statement.bindLong(6, entity.isPoints() ? 1 : 0);
        statement.bindString(7, entity.getDescription());
        // Only the instant is stored. On reading, new DateTime(millis) rebuilds it in the default
        // time zone, so the original zone is not kept.
        statement.bindLong(8, entity.getCreatedDate().getMillis());
        final String _summary = __contractSummaryJson.serializeContract(entity.getAssociatedContractSummary());
        // A null from the serializer becomes SQL NULL, and for such rows the reader passes null
        // back into parseContract.
        if (_summary == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _summary);
        }
      }
    };
    this.__preparedStmtOfDeleteBalancesOfType = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM BalanceTransaction WHERE balanceType = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveBalances(final List<BalanceTransaction> balances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch is written in one transaction: a failing row skips setTransactionSuccessful, and
      // endTransaction rolls back the whole list.
      __insertionAdapterOfBalanceTransaction.insert(balances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BalanceTransaction> getBalances(final String balanceType) {
    // Dates are stored as numeric millis, so DESC puts the newest first; for example, 2000 comes
    // before 1000. balanceType = ? never matches a NULL column, so rows saved with a null type are
    // neither returned here nor deleted by deleteBalancesOfType.
    final String _sql = "SELECT * FROM BalanceTransaction WHERE balanceType = ? ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, balanceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _localId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _transactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _balanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceType");
      final int _orderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _amount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _isPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoints");
      final int _description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _createdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _summary = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedContractSummary");
      // An empty result gives an empty list. The statement and cursor are released in finally,
      // even if parsing a row throws.
      final List<BalanceTransaction> _result = new ArrayList<BalanceTransaction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BalanceTransaction(
            _cursor.getLong(_localId),
            _cursor.getLong(_transactionId),
            _cursor.isNull(_balanceType) ? null : _cursor.getString(_balanceType),
            _cursor.isNull(_orderId) ? null : _cursor.getLong(_orderId),
            new BigDecimal(_cursor.getString(_amount)),
            _cursor.getInt(_isPoints) != 0,
            _cursor.getString(_description),
            new DateTime(_cursor.getLong(_createdDate)),
            __contractSummaryJson.parseContract(_cursor.isNull(_summary) ? null : _cursor.getString(_summary))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBalancesOfType(final String balanceType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBalancesOfType.acquire();
    // The type is bound before the transaction begins. The shared statement is released after
    // endTransaction, in finally, whether or not the delete succeeded.
    _stmt.bindString(1, balanceType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBalancesOfType.release(_stmt);
    }
  }
}
