/*
 * Saves, reads and clears the header record of the available-items list through Room. The insert
 * adapter writes each nullable field as SQL NULL or as text. getInfo reverses that mapping on the
 * first row, and a missing row gives null. Writes run in a transaction, while the read does not.
 */
package orderlist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import ru.mibetec.model.order.local.OrdersHiddenReason;

/**
 * Room-style ListInfoDao over the AvailableItemListInfo table. hiddenReason is stored by its key,
 * debt as its plain decimal text.
 */
public final class ListInfoDaoImpl implements ListInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ListInfoRecord> __insertionAdapterOfListInfoRecord;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ListInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Compiled once. With OR REPLACE, inserting a record whose key is already stored overwrites
    // that row.
    this.__insertionAdapterOfListInfoRecord = new EntityInsertionAdapter<ListInfoRecord>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `AvailableItemListInfo` (`id`,`hiddenReason`,`debt`,`refreshId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ListInfoRecord entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable field is checked before binding, because bindString rejects null; a null
        // value goes in as SQL NULL.
        if (entity.getHiddenReason() == null) {
          statement.bindNull(2);
        } else {
          // Only the reason's key is stored, and getInfo rebuilds the reason from it with
          // getReasonForKey.
          statement.bindString(2, entity.getHiddenReason().getKey());
        }
        if (entity.getDebt() == null) {
          statement.bindNull(3);
        } else {
          // Plain text keeps the debt exact and avoids exponent form, so 5E+2 is stored as 500.
          statement.bindString(3, entity.getDebt().toPlainString());
        }
        if (entity.getRefreshId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRefreshId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM AvailableItemListInfo";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ListInfoRecord info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single insert runs in a transaction, so a failed bind leaves the table as it was.
      __insertionAdapterOfListInfoRecord.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement goes back to its pool in the finally block whether or not the
    // delete succeeds.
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
  public ListInfoRecord getInfo() {
    // There is no ORDER BY, so if rows with several ids were saved, SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM AvailableItemListInfo LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHiddenReason = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenReason");
      final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
      final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
      final ListInfoRecord _result;
      // An empty table leaves moveToFirst false, so the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        // A NULL column becomes null for each of the three optional fields, while id is always
        // read.
        final OrdersHiddenReason _tmpHiddenReason = _cursor.isNull(_cursorIndexOfHiddenReason)
            ? null : OrdersHiddenReason.getReasonForKey(_cursor.getString(_cursorIndexOfHiddenReason));
        final BigDecimal _tmpDebt = _cursor.isNull(_cursorIndexOfDebt)
            ? null : new BigDecimal(_cursor.getString(_cursorIndexOfDebt));
        final String _tmpRefreshId = _cursor.isNull(_cursorIndexOfRefreshId)
            ? null : _cursor.getString(_cursorIndexOfRefreshId);
        _result = new ListInfoRecord(_tmpId, _tmpHiddenReason, _tmpDebt, _tmpRefreshId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
