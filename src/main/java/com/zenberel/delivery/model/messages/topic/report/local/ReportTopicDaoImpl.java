/*
 * Keeps report topics in a local SQLite table through Room, as id and name pairs. Writes replace
 * clashing rows inside one transaction, reads return the whole table, and clear deletes every row.
 * The insertion adapter and the shared delete statement are made once in the constructor and
 * reused by every call.
 */
package com.zenberel.delivery.model.messages.topic.report.local;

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
 * Room-style ReportTopicDao over the ReportTopic table.
 */
public final class ReportTopicDaoImpl implements ReportTopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportTopic> __insertionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ReportTopicDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<ReportTopic>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row whose key is already present, so inserting a fresh list over
        // old data does not fail on duplicates.
        return "INSERT OR REPLACE INTO `ReportTopic` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ReportTopic entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM ReportTopic";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends,
    // even when the delete throws.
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
  public void insert(final List<ReportTopic> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction wraps the whole list, so a failure on any item rolls back the items
      // already written.
      __insertionAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportTopic> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReportTopic", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
      // result instead of reading a wrong index.
      final int _iid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _iname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<ReportTopic> _result = new ArrayList<ReportTopic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ReportTopic(_cursor.getLong(_iid), _cursor.getString(_iname)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when building a
      // topic throws.
      _cursor.close();
      _statement.release();
    }
  }
}
