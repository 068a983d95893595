/*
 * Stores and reads recorded order versions in SQLite through Room's statement helpers. insert
 * writes all four columns with INSERT OR REPLACE, so a row that clashes with a unique key is
 * overwritten. The three deletes share one helper that runs their prepared statement in a
 * transaction and hands it back. getAll reads every row and rebuilds each entity by parsing the
 * date text and deserializing the order bytes. Dates are written as UTC text, both when stored and
 * when bound for deleteBefore, so comparing them as text compares them as times.
 */
package versionhistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.mibetec.model.order.local.Order;

/**
 * Room-style OrderVersionHistoryDao over the OrderVersionHistoryRecord table. The order is stored
 * Java-serialized in the `order` BLOB, recordDate as UTC ISO-8601 text so that text order is time
 * order.
 */
public final class OrderVersionHistoryDaoImpl implements OrderVersionHistoryDao {
  /**
   * Each public method first asserts it is not inside a suspending transaction on this database.
   * It then does its work in a blocking transaction, except getAll, which reads without opening
   * one.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderVersionEntity> __insertionAdapterOfOrderVersionEntity;

  /**
   * Each SharedSQLiteStatement compiles its query once and hands out the same statement again
   * after release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderVersionHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderVersionEntity = new EntityInsertionAdapter<OrderVersionEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here must match the indexes 1 to 4 used in bind.
        return "INSERT OR REPLACE INTO `OrderVersionHistoryRecord` (`orderId`,`orderVersion`,`recordDate`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final OrderVersionEntity entity) {
        statement.bindString(1, entity.getOrderId());
        statement.bindLong(2, entity.getOrderVersion());
        // Goes through __dateToString so that stored dates and the deleteBefore bound use the same
        // UTC text.
        statement.bindString(3, __dateToString(entity.getRecordDate()));
        // A serialization failure throws IllegalStateException out of bind.
        // setTransactionSuccessful is then never reached, so the insert rolls back.
        statement.bindBlob(4, __orderToBytes(entity.getOrder()));
      }
    };
    this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord WHERE orderId = ?";
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord WHERE recordDate < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord";
      }
    };
  }

  /**
   * No converter class is supplied from outside; the date and order conversions are private
   * methods of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final OrderVersionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderVersionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByOrderId(final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderId.acquire();
    _stmt.bindString(1, orderId);
    __executeDelete(__preparedStmtOfDeleteByOrderId, _stmt);
  }

  @Override
  public void deleteBefore(final DateTime date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    // A bound given in another zone is converted to UTC first. A row recorded at that same instant
    // therefore compares equal and is kept, since the test is strictly less than.
    _stmt.bindString(1, __dateToString(date));
    __executeDelete(__preparedStmtOfDeleteBefore, _stmt);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __executeDelete(__preparedStmtOfDeleteAll, _stmt);
  }

  /**
   * Runs the bound statement in its own transaction and releases it in finally, so the shared
   * statement can be acquired again even when the delete throws.
   */
  private void __executeDelete(final SharedSQLiteStatement _shared, final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _shared.release(_stmt);
    }
  }

  @Override
  public List<OrderVersionEntity> getAll() {
    final String _sql = "SELECT * FROM OrderVersionHistoryRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "orderVersion");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<OrderVersionEntity> _result = new ArrayList<OrderVersionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final int _tmpOrderVersion = _cursor.getInt(_cursorIndexOfOrderVersion);
        // DateTime.parse keeps the offset written in the text, so the result carries UTC rather
        // than the default zone.
        final DateTime _tmpRecordDate = DateTime.parse(_cursor.getString(_cursorIndexOfRecordDate));
        // A blob that cannot be read back as an Order throws IllegalStateException and ends the
        // whole read; no partial list is returned.
        final Order _tmpOrder = __bytesToOrder(_cursor.getBlob(_cursorIndexOfOrder));
        _result.add(new OrderVersionEntity(_tmpOrderId, _tmpOrderVersion, _tmpRecordDate, _tmpOrder));
      }
      return _result;
    } finally {
      // The cursor and the query object are released even when a row fails to decode.
      _cursor.close();
      _statement.release();
    }
  }

  private static String __dateToString(final DateTime date) {
    // Converting to UTC before toString gives every value the same offset. Later instants then
    // sort later as text, which the recordDate < ? comparison needs.
    return date.withZone(DateTimeZone.UTC).toString();
  }

  private static byte[] __orderToBytes(final Order order) {
    final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
    // try-with-resources closes, and so flushes, the object stream before toByteArray reads the
    // buffer.
    try (ObjectOutputStream _out = new ObjectOutputStream(_bytes)) {
      _out.writeObject(order);
    } catch (IOException e) {
      throw new IllegalStateException("Cannot serialize order " + order.getId(), e);
    }
    return _bytes.toByteArray();
  }

  private static Order __bytesToOrder(final byte[] bytes) {
    try (ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      // The cast throws ClassCastException, which is not caught here, when the blob holds another
      // class.
      return (Order) _in.readObject();
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException("Cannot read stored order", e);
    }
  }
}
