/*
 * Persists archived list items through Room as rows of id, type and archive time, and reads them
 * all back. Inserts and deletes each run in their own transaction, while getAll reads without one.
 * Because the times are stored as text, deleteBefore is a plain text comparison.
 */
package orderlist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import archive.ArchivedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.mibetec.model.shared.order_list.OrderListItemType;

/**
 * Room-style ArchiveItemsDao over the ArchiveItemRecord table. Times are stored as UTC ISO-8601 text, so that
 * text order is time order.
 */
public final class ArchiveItemsDaoImpl implements ArchiveItemsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArchivedItem> __insertionAdapterOfArchivedItem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ArchiveItemsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArchivedItem = new EntityInsertionAdapter<ArchivedItem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a row that clashes with a stored key overwrite it, so archiving an item
        // again updates its time instead of failing.
        return "INSERT OR REPLACE INTO `ArchiveItemRecord` (`id`,`type`,`addedToArchive`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ArchivedItem entity) {
        statement.bindLong(1, entity.getUniqueId());
        // The type is stored by enum name and read back with valueOf, so a renamed constant makes
        // old rows unreadable.
        statement.bindString(2, entity.getOrderListType().name());
        statement.bindString(3, toText(entity.getAddedToArchive()));
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM ArchiveItemRecord";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private static String toText(DateTime time) {
    // Converting to UTC first gives every stored value the same offset. For example, 10:00 at
    // +03:00 is stored as 07:00 with a Z suffix, so equal instants give equal text.
    return time.withZone(DateTimeZone.UTC).toString();
  }

  @Override
  public List<ArchivedItem> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, type, addedToArchive FROM ArchiveItemRecord", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArchivedItem> _result = new ArrayList<ArchivedItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by position, so the indexes 0, 1 and 2 must match the column order of
        // the SELECT above.
        _result.add(new ArchivedItem(_cursor.getLong(0), OrderListItemType.valueOf(_cursor.getString(1)), DateTime.parse(_cursor.getString(2))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<ArchivedItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArchivedItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final DateTime time) {
    __db.assertNotSuspendingTransaction();
    // Compiled anew on each call rather than shared, and closed in the finally block. An error
    // from close is ignored so it cannot hide the outcome of the delete.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ArchiveItemRecord WHERE addedToArchive < ?");
    // The comparison is strict, so an item archived exactly at time is kept.
    _stmt.bindString(1, toText(time));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, even when the delete
    // throws.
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
}
