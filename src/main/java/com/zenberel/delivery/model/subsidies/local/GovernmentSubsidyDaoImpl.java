/*
 * Stores and reads `GovernmentSubsidy` rows in a Room table with the columns id, title and
 * isActive. The constructor builds an insertion adapter and a shared delete statement once, and
 * `clear`, `replaceAll` and `getAll` reuse them. Each of the three methods first asserts it is not
 * inside a suspending transaction, then runs its work in its own transaction. Writing maps a null
 * title to SQL NULL and the boolean to 1 or 0, and `getAll` reverses both mappings when it
 * rebuilds objects from the cursor.
 */
package com.zenberel.delivery.model.subsidies.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GovernmentSubsidyDaoImpl implements GovernmentSubsidyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GovernmentSubsidy> __insertionAdapterOfGovernmentSubsidy;

  /**
   * One compiled DELETE statement is shared. `acquire` and `release` in `clear` must stay paired
   * so the statement can be reused.
   */
  private final SharedSQLiteStatement __deleteAdapterOfGovernmentSubsidy;

  public GovernmentSubsidyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGovernmentSubsidy = new EntityInsertionAdapter<GovernmentSubsidy>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an item whose id already exists overwrites that row instead
        // of failing on the key conflict.
        return "INSERT OR REPLACE INTO `GovernmentSubsidy` (`id`,`title`,`isActive`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final GovernmentSubsidy value) {
        stmt.bindLong(1, value.getId());
        // A null title is written as SQL NULL. `getAll` checks `isNull` for the same column and
        // turns it back into null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(3, value.isActive() ? 1L : 0L);
      }
    };
    this.__deleteAdapterOfGovernmentSubsidy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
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
    // The statement is acquired before the transaction starts and released in the finally block,
    // so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAdapterOfGovernmentSubsidy.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapterOfGovernmentSubsidy.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<GovernmentSubsidy> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is bound and inserted in turn inside one transaction, so a failure part way
      // rolls back all of them. An empty list writes nothing.
      __insertionAdapterOfGovernmentSubsidy.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GovernmentSubsidy> getAll() {
    final String _sql = "SELECT * FROM GovernmentSubsidy";
    // The query has no bind arguments, hence the count of 0. The pooled query object is released
    // in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
      try {
        // Looking up columns by name rather than position keeps `SELECT *` working if the column
        // order changes, and throws if a column is missing.
        final int _cursorIndexOfSubsidyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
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
          // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
          _tmpIsActive = _tmp != 0;
          _item = new GovernmentSubsidy(_tmpSubsidyId,_tmpTitle,_tmpIsActive);
          _result.add(_item);
        }
        // The read runs inside a transaction so every row comes from one consistent snapshot. An
        // empty table returns an empty list, not null.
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
