/*
 * Room DAO implementation over a Translation table with columns code and value. insert writes a
 * whole list in one transaction, replacing rows on conflict, and getAll reads every row back into
 * Translation objects. Both methods open their own transaction on the shared RoomDatabase and
 * first check they are not running inside a suspending transaction.
 */
package ru.mibetec.base.translations.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalTranslationDao implements TranslationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Translation> __insertionAdapterOfTranslation;

  private final SharedSQLiteStatement __deletionAdapterOfAllTranslations;

  public LocalTranslationDao(RoomDatabase __db) {
    this.__db = __db;
    // Holds the statement text and the binding for one entity; the adapter reuses the compiled
    // statement for every element of the list.
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that violates a uniqueness constraint replaces the existing row
        // rather than failing the insert.
        return "INSERT OR REPLACE INTO `Translation` (`code`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Translation entity) {
        // Null fields are bound as SQL NULL because bindString does not accept null; indexes are
        // 1-based and follow the column order in the query.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
    this.__deletionAdapterOfAllTranslations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Translation";
      }
    };
  }

  @Override
  public void insert(List<Translation> translations) {
    // Throws if the calling thread is inside a suspending (coroutine) transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every row back.
      __insertionAdapterOfTranslation.insert(translations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Translation> getAll() {
    // The query has no bind arguments, hence 0; the statement comes from a shared pool and must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Translation", 0);
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after all rows are read; an exception while
    // reading ends it without success.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first; null means there is no
      // cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once, before the loop; a missing column throws
        // IllegalArgumentException.
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        // Presized to the row count; an empty table yields an empty list, never null.
        final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Translation _item;
          final String _tmpCode;
          // SQL NULL maps to a null field in Java rather than an empty string, and the same holds
          // for value.
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item = new Translation(_tmpCode,_tmpValue);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled statement are released even when reading fails, before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because both columns are plain strings and need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
