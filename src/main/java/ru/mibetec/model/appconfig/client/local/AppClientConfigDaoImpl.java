/*
 * Runs the three queries of the client-config table on a Room database. The constructor prepares
 * an insert adapter and a shared delete statement once. Each method then runs on the caller's
 * thread, wraps writes in a transaction, and reads every row into a new list.
 */
package ru.mibetec.model.appconfig.client.local;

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

/**
 * Room-style AppClientConfigDao over the AppClientConfigEntry table.
 */
public final class AppClientConfigDaoImpl implements AppClientConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppClientConfigEntry> __insertionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppClientConfigDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<AppClientConfigEntry>(__db) {
      @Override
      protected String createQuery() {
        // Because of OR REPLACE, an entry that clashes with an existing row on a unique constraint
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `AppClientConfigEntry` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AppClientConfigEntry entity) {
        // Placeholders are numbered from 1, in the column order of the statement above.
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM AppClientConfigEntry";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block, so the next call can reuse it even
    // after a failure.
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
  public void insertAll(final List<AppClientConfigEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppClientConfigEntry> getAll() {
    // The query has no bind arguments, hence the 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppClientConfigEntry", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _ikey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _ivalue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<AppClientConfigEntry> _result = new ArrayList<AppClientConfigEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AppClientConfigEntry(_cursor.getString(_ikey), _cursor.getString(_ivalue)));
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
