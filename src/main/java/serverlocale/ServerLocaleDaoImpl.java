/*
 * Implements the locale DAO on Room's helpers. The constructor prepares one insert adapter and one
 * shared delete statement, and insertAll and deleteAll run these inside a transaction. getAll
 * builds a fresh query each call, maps each cursor row to a ServerLocale through its apiCode
 * column, and then releases the cursor and the query.
 */
package serverlocale;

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

import ru.mibetec.model.server_locale.local.ServerLocale;

/**
 * Room-style ServerLocaleDao over the ServerLocale table.
 */
public final class ServerLocaleDaoImpl implements ServerLocaleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerLocale> __insertionAdapterOfServerLocale;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerLocaleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the INSERT OR REPLACE once and binds each entity's apiCode as its
    // single parameter, so a constraint clash replaces the stored row.
    this.__insertionAdapterOfServerLocale = new EntityInsertionAdapter<ServerLocale>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ServerLocale` (`apiCode`) VALUES (?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ServerLocale entity) {
        statement.bindString(1, entity.getApiCode());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM ServerLocale";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<ServerLocale> locales) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the whole list.
      __insertionAdapterOfServerLocale.insert(locales);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its shared holder only after the transaction ends, so a later
      // deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ServerLocale> getAll() {
    final String _sql = "SELECT * FROM ServerLocale";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws when the result has no apiCode column, instead of reading a wrong index.
      final int _cursorIndexOfApiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "apiCode");
      // The list is sized to the row count, and an empty table yields an empty list, not null.
      final List<ServerLocale> _result = new ArrayList<ServerLocale>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ServerLocale(_cursor.getString(_cursorIndexOfApiCode)));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
