/*
 * Stores order batches in a SQLite table through Room and rebuilds them from it. Writes go through
 * one insertion adapter that maps each batch field to a numbered column. Both reads build a SELECT
 * and pass it to one shared cursor reader, which finds each column by name. The nested lists are
 * stored as Java-serialized blobs, so their element classes must stay serializable and loadable
 * under the same names for stored rows to be read. Each write and the clear run in their own
 * transaction, while reads open none.
 */
package orderbatch;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.mibetec.model.order_batch.local.OrderBatch;

/**
 * Room-style OrderBatchDao over the OrderBatch table. The detail lines, stops and orders are stored
 * Java-serialized in their BLOB columns, amounts as plain decimal text, dates as UTC ISO-8601 text.
 */
public final class OrderBatchDaoImpl implements OrderBatchDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every saved batch; its statement text fixes the order of the
   * nineteen bound columns.
   */
  private final EntityInsertionAdapter<OrderBatch> __insertionAdapterOfOrderBatch;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OrderBatchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderBatch = new EntityInsertionAdapter<OrderBatch>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a batch whose key clashes with a stored row replaces that row, so
        // saving the same id twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `OrderBatch` (`id`,`status`,`vehicleTypeId`,`paymentAmount`,`startDate`,`endDate`,`nextDate`,`shortDetails`,`fullDetails`,`addressPoints`,`orders`,`abandonFee`,`isAbandonAvailable`,`sortOrder`,`weight`,`buyoutAmount`,`taxiModeActivityRatingChangeOrderAccept`,`taxiModeActivityRatingChangeOrderReject`,`taxiModeActivityRatingChangeOrderWithdraw`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final OrderBatch entity) {
        // Bind positions must match the column list of the query above one for one, or values land
        // under the wrong columns.
        statement.bindLong(1, entity.getId());
        // The status is kept by its enum constant name and read back with valueOf, so renaming a
        // constant makes rows saved under the old name throw IllegalArgumentException when read.
        statement.bindString(2, entity.getStatus().name());
        statement.bindLong(3, entity.getVehicleTypeId());
        // toPlainString never uses exponent notation, so an amount of 1E+3 is stored as 1000. The
        // text keeps its scale, so 12.50 reads back as 12.50.
        statement.bindString(4, entity.getPaymentAmount().toPlainString());
        // Dates become UTC text, so the instant is kept but not the caller's time zone; a read
        // returns the same moment in UTC.
        statement.bindString(5, __dateToString(entity.getStartDate()));
        statement.bindString(6, __dateToString(entity.getEndDate()));
        statement.bindString(7, __dateToString(entity.getNextDate()));
        statement.bindBlob(8, __toBytes(entity.getShortDetails()));
        statement.bindBlob(9, __toBytes(entity.getFullDetails()));
        statement.bindBlob(10, __toBytes(entity.getAddressPoints()));
        statement.bindBlob(11, __toBytes(entity.getOrders()));
        __bindDecimal(statement, 12, entity.getAbandonFee());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as true for
        // any non-zero value.
        statement.bindLong(13, entity.isAbandonAvailable() ? 1 : 0);
        __bindInteger(statement, 14, entity.getSortOrder());
        __bindInteger(statement, 15, entity.getWeight());
        __bindDecimal(statement, 16, entity.getBuyoutAmount());
        __bindInteger(statement, 17, entity.getTaxiModeActivityRatingChangeOrderAccept());
        __bindInteger(statement, 18, entity.getTaxiModeActivityRatingChangeOrderReject());
        __bindInteger(statement, 19, entity.getTaxiModeActivityRatingChangeOrderWithdraw());
      }
    };
    // Compiled once and handed out by acquire, so every user must release it afterwards.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM OrderBatch";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveOrderBatches(final List<OrderBatch> batches) {
    saveBatches(batches);
  }

  @Override
  public void saveBatches(final List<OrderBatch> batches) {
    // Throws if called inside a suspending transaction, because the work below blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All batches go in one transaction. If any bind, serialization or insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
      __insertionAdapterOfOrderBatch.insert(batches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // it goes back to the pool even when the delete fails.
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
  public OrderBatch getOrderBatch(final long id) {
    // A save replaces the row with the same id, so at most one row matches; an unknown id gives an
    // empty list and so null.
    final String _sql = "SELECT * FROM OrderBatch WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final List<OrderBatch> _list = __query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<OrderBatch> loadBatches(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per id, so the statement text and its argument count follow
    // the size of ids; the ids are bound, not pasted into the SQL.
    _stringBuilder.append("SELECT * FROM OrderBatch WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // A duplicated id is bound twice, but its row is returned once. With no ORDER BY, rows come
    // back in SQLite's order, not in the order of ids.
    for (Long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return __query(_statement);
  }

  @SuppressWarnings("unchecked")
  private List<OrderBatch> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter, but a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAmount");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfNextDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDate");
      final int _cursorIndexOfShortDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDetails");
      final int _cursorIndexOfFullDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDetails");
      final int _cursorIndexOfAddressPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPoints");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
      final int _cursorIndexOfAbandonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonFee");
      final int _cursorIndexOfIsAbandonAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAbandonAvailable");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfBuyoutAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyoutAmount");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRatingChangeOrderAccept");
      final int _cursorIndexOfReject = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRatingChangeOrderReject");
      final int _cursorIndexOfWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRatingChangeOrderWithdraw");
      final List<OrderBatch> _result = new ArrayList<OrderBatch>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DateTime _tmpStartDate = DateTime.parse(_cursor.getString(_cursorIndexOfStartDate));
        // A missing next date means the batch is due at its start, as when it is built from the server's form.
        final DateTime _tmpNextDate = _cursor.isNull(_cursorIndexOfNextDate)
            ? _tmpStartDate : DateTime.parse(_cursor.getString(_cursorIndexOfNextDate));
        // The casts check only that each blob holds a List; element types are not checked here.
        _result.add(new OrderBatch(
            _cursor.getLong(_cursorIndexOfId),
            OrderBatch.Status.valueOf(_cursor.getString(_cursorIndexOfStatus)),
            _cursor.getInt(_cursorIndexOfVehicleTypeId),
            new BigDecimal(_cursor.getString(_cursorIndexOfPaymentAmount)),
            _tmpStartDate,
            DateTime.parse(_cursor.getString(_cursorIndexOfEndDate)),
            _tmpNextDate,
            (List) __fromBytes(_cursor.getBlob(_cursorIndexOfShortDetails)),
            (List) __fromBytes(_cursor.getBlob(_cursorIndexOfFullDetails)),
            (List) __fromBytes(_cursor.getBlob(_cursorIndexOfAddressPoints)),
            (List) __fromBytes(_cursor.getBlob(_cursorIndexOfOrders)),
            __getDecimal(_cursor, _cursorIndexOfAbandonFee),
            _cursor.getInt(_cursorIndexOfIsAbandonAvailable) != 0,
            __getInteger(_cursor, _cursorIndexOfSortOrder),
            __getInteger(_cursor, _cursorIndexOfWeight),
            __getDecimal(_cursor, _cursorIndexOfBuyoutAmount),
            __getInteger(_cursor, _cursorIndexOfAccept),
            __getInteger(_cursor, _cursorIndexOfReject),
            __getInteger(_cursor, _cursorIndexOfWithdraw)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in every case, including when a parse or a
      // deserialization throws in the middle of the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joda prints the UTC time with milliseconds and a Z suffix, a form DateTime.parse reads back.
   */
  private static String __dateToString(final DateTime date) {
    return date.withZone(DateTimeZone.UTC).toString();
  }

  private static void __bindDecimal(final SupportSQLiteStatement statement, final int index, final BigDecimal value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value.toPlainString());
    }
  }

  private static void __bindInteger(final SupportSQLiteStatement statement, final int index, final Integer value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  private static BigDecimal __getDecimal(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : new BigDecimal(cursor.getString(index));
  }

  /**
   * isNull is checked first because getInt returns a plain int and cannot signal NULL.
   */
  private static Integer __getInteger(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  /**
   * Copying into an ArrayList means the written object is an ArrayList whatever list type the
   * batch holds. An element that is not Serializable makes writeObject throw, and that surfaces as
   * IllegalStateException.
   */
  private static byte[] __toBytes(final List<?> list) {
    final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream _out = new ObjectOutputStream(_bytes)) {
      _out.writeObject(new ArrayList<Object>(list));
    } catch (IOException e) {
      throw new IllegalStateException("Cannot serialize order batch column", e);
    }
    return _bytes.toByteArray();
  }

  /**
   * Bytes that are not a serialized stream, or that name a class the app cannot load, throw
   * IllegalStateException with the cause attached.
   */
  private static Object __fromBytes(final byte[] bytes) {
    try (ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      return _in.readObject();
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException("Cannot read stored order batch column", e);
    }
  }
}
