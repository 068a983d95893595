/*
 * Keeps the bonus state as a single JSON row in Room's SQLite database. saveState reuses two
 * prepared statements and runs them in one transaction, so the delete and the insert commit or
 * roll back together. getState runs a one-row query, then turns the text into a domain object with
 * Gson and the shared mapper. Both methods block the calling thread and assert they are not inside
 * a suspending transaction.
 */
package bonus;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import courier.bonus.BonusMappersKt;
import courier.bonus.BonusStateResponse;

import java.util.Collections;
import java.util.List;

import ru.mibetec.model.bonus.local.BonusState;

/**
 * Room-style BonusStateDao over the BonusStateRecord table (one column, json). saveState replaces
 * the row; getState parses the stored JSON the same way the response is mapped on fetch.
 */
public final class BonusStateDaoImpl implements BonusStateDao {
  private final RoomDatabase __db;

  /**
   * Shared statements are compiled once and handed out by acquire; each acquire must be matched by
   * a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfInsert;

  public BonusStateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM BonusStateRecord";
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BonusStateRecord` (`json`) VALUES (?)";
      }
    };
  }

  /**
   * None of these queries needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveState(final String json) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _delete = __preparedStmtOfDeleteAll.acquire();
    final SupportSQLiteStatement _insert = __preparedStmtOfInsert.acquire();
    // The value is bound before the transaction opens; binding does not touch the table.
    _insert.bindString(1, json);
    __db.beginTransaction();
    try {
      // Deleting first keeps the table at one row, whatever key the insert would replace on.
      _delete.executeUpdateDelete();
      _insert.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, for example when the insert throws, endTransaction rolls
      // the delete back. The statements are released only after that.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_delete);
      __preparedStmtOfInsert.release(_insert);
    }
  }

  @Override
  public BonusState getState() {
    final String _sql = "SELECT json FROM BonusStateRecord LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final String _json;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table, or a NULL json value, gives null here.
      _json = _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
    if (_json == null) {
      return null;
    }
    // Malformed JSON makes Gson throw, and the exception leaves this method.
    final BonusStateResponse _response = new Gson().fromJson(_json, BonusStateResponse.class);
    return BonusMappersKt.toLocalBonusState(_response);
  }
}
