/*
 * Room DAO for cached orders. Writes go through one INSERT OR REPLACE adapter and two shared
 * delete statements, each in its own transaction, and both lookups run through one private reader
 * that rebuilds OrderEntity rows. Three kinds of conversion work in both directions: the order
 * type as its enum name, the update time through __dateToString and DateTime.parse, and the order
 * through Java object streams. Every bind and every comparison of lastUpdate uses __dateToString,
 * which keeps stored text and query arguments in the same UTC format.
 */
package order;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.mibetec.model.order.local.Order;

/**
 * Room-style OrderDao over the OrderRecord table. The order is stored Java-serialized in the
 * `order` BLOB, lastUpdate as UTC ISO-8601 text so that text order is time order.
 */
public final class OrderDaoImpl implements OrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `OrderRecord` (`orderId`,`orderType`,`lastUpdate`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final OrderEntity entity) {
        statement.bindString(1, entity.getOrderId());
        // The type is stored by enum constant name and read back with valueOf, so renaming a
        // constant makes rows written under the old name fail to load with
        // IllegalArgumentException.
        statement.bindString(2, entity.getOrderType().name());
        statement.bindString(3, __dateToString(entity.getLastUpdate()));
        statement.bindBlob(4, __orderToBytes(entity.getOrder()));
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // This is a text comparison; it orders by time only because both the column and the
        // argument come from __dateToString.
        return "DELETE FROM OrderRecord WHERE lastUpdate < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM OrderRecord";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final List<OrderEntity> orders) {
    // save is the same operation as insertAll.
    insertAll(orders);
  }

  @Override
  public void insertAll(final List<OrderEntity> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All orders go in within one transaction: if any insert throws, none of them is kept.
      __insertionAdapterOfOrderEntity.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final DateTime date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // Example: 12:00 at +03:00 is bound as 09:00 UTC text, so it compares correctly with rows
    // written from any zone.
    _stmt.bindString(1, __dateToString(date));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public OrderEntity findById(final String orderId) {
    final String _sql = "SELECT * FROM OrderRecord WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, orderId);
    final List<OrderEntity> _list = __query(_statement);
    // The first row is taken, and an empty list gives null.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<OrderEntity> getByIds(final List<String> orderIds) {
    // Builds one placeholder per id, bound in list order: three ids give IN (?,?,?). Rows come
    // back in whatever order the database returns them, and an id repeated in the list still
    // matches its row once.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OrderRecord WHERE orderId IN (");
    final int _inputSize = orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : orderIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return __query(_statement);
  }

  /**
   * Reads every row of the query. An unknown type name, unparsable time text or unreadable blob
   * throws, and the cursor and pooled query are released in any case.
   */
  private List<OrderEntity> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // getCount sizes the list up front to the number of rows.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final Order.Type _tmpOrderType = Order.Type.valueOf(_cursor.getString(_cursorIndexOfOrderType));
        final DateTime _tmpLastUpdate = DateTime.parse(_cursor.getString(_cursorIndexOfLastUpdate));
        final Order _tmpOrder = __bytesToOrder(_cursor.getBlob(_cursorIndexOfOrder));
        _result.add(new OrderEntity(_tmpOrderId, _tmpOrderType, _tmpLastUpdate, _tmpOrder));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static String __dateToString(final DateTime date) {
    // Joda prints ISO-8601 with milliseconds and the zone. Fixing the zone to UTC gives every
    // value the same offset, so comparing the text gives the same order as comparing the times.
    return date.withZone(DateTimeZone.UTC).toString();
  }

  private static byte[] __orderToBytes(final Order order) {
    final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
    // try-with-resources closes the object stream before toByteArray runs, and closing flushes the
    // stream's buffered data into the byte array.
    try (ObjectOutputStream _out = new ObjectOutputStream(_bytes)) {
      _out.writeObject(order);
    } catch (IOException e) {
      // A serialization failure, such as a field of the order that cannot be serialized, becomes
      // an unchecked exception naming the order id.
      throw new IllegalStateException("Cannot serialize order " + order.getId(), e);
    }
    return _bytes.toByteArray();
  }

  private static Order __bytesToOrder(final byte[] bytes) {
    try (ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      // If the Order class changes in a way Java serialization rejects, older blobs fail here with
      // InvalidClassException, an IOException, and surface as IllegalStateException.
      return (Order) _in.readObject();
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException("Cannot read stored order", e);
    }
  }
}
