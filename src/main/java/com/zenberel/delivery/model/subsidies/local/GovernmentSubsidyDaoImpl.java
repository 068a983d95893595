package com.zenberel.delivery.model.subsidies.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.h0_2;
import androidx.room.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import w1.n_2;

/**
 * Room data access for the GovernmentSubsidy table. Each public operation first asserts it is not
 * inside a suspending transaction, then runs in a transaction of its own.
 */
public final class GovernmentSubsidyDaoImpl implements GovernmentSubsidyDao {
  private final RoomDatabase __db;

  private final r_2<GovernmentSubsidy> __insertionAdapterOfGovernmentSubsidy;

  private final h0_2 __deleteAdapterOfGovernmentSubsidy;

  public GovernmentSubsidyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGovernmentSubsidy = new r_2<GovernmentSubsidy>(__db) {
      @Override
      public String d() {
        // With INSERT OR REPLACE, a row whose key clashes with a stored row overwrites it instead
        // of failing. The column order here sets bind positions 1 to 3 below.
        return "INSERT OR REPLACE INTO `GovernmentSubsidy` (`id`,`title`,`isActive`) VALUES (?,?,?)";
      }

      @Override
      public void g(final n_2 stmt, final GovernmentSubsidy value) {
        stmt.N0(1, value.getSubsidyId());
        // A null title is stored as SQL NULL, and getAll maps NULL back to null.
        if (value.getTitle() == null) {
          stmt.h1(2);
        } else {
          stmt.B0(2, value.getTitle());
        }
        // The flag is stored as 1 or 0, and getAll reads any nonzero value as true.
        stmt.N0(3, value.isActive() ? 1L : 0L);
      }
    };
    this.__deleteAdapterOfGovernmentSubsidy = new h0_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM GovernmentSubsidy";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __deleteAdapterOfGovernmentSubsidy.a();
    __db.beginTransaction();
    try {
      _stmt.r();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, even when the delete
      // throws.
      __deleteAdapterOfGovernmentSubsidy.f(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<GovernmentSubsidy> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows not present in items stay in the table; only clashing keys are overwritten. An empty
      // list writes nothing. Because of the transaction, the batch is all or nothing.
      __insertionAdapterOfGovernmentSubsidy.h(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GovernmentSubsidy> getAll() {
    final String _sql = "SELECT * FROM GovernmentSubsidy";
    final d0_2 _statement = d0_2.d(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = v1.c_2.b(__db, _statement, false, null);
      try {
        final int _cursorIndexOfSubsidyId = v1.b_2.e(_cursor, "id");
        final int _cursorIndexOfTitle = v1.b_2.e(_cursor, "title");
        final int _cursorIndexOfIsActive = v1.b_2.e(_cursor, "isActive");
        // The list is sized to the row count up front, so it never grows while rows are read.
        final List<GovernmentSubsidy> _result = new ArrayList<GovernmentSubsidy>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GovernmentSubsidy _item;
          final long _tmpSubsidyId;
          _tmpSubsidyId = _cursor.getLong(_cursorIndexOfSubsidyId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp != 0;
          _item = new GovernmentSubsidy(_tmpSubsidyId,_tmpTitle,_tmpIsActive);
          _result.add(_item);
        }
        // This is reached only after every row has been mapped. An exception while reading ends
        // the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.l();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
