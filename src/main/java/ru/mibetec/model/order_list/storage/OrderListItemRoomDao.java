/*
 * Implements OrderListItemStore on a Room database, keeping OrderListItemRecord rows grouped by a
 * list type and read back in sortOrder. Writes go through a prepared insert and a shared
 * delete-by-list-type statement, each wrapped in its own transaction. Reads run a parameterized
 * query and rebuild records from the cursor. Both type columns are stored as text through the two
 * converter fields, so stored values must round-trip through those converters. clearItems and
 * saveItems each commit separately when called one after the other.
 */
package ru.mibetec.model.order_list.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.ListTypeConverter;
import converter.OrderListItemTypeConverter;

import ru.mibetec.model.shared.order_list.OrderListItemType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OrderListItemRoomDao implements OrderListItemStore {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<OrderListItemRecord> insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    private final OrderListItemTypeConverter orderListItemTypeConverter = new OrderListItemTypeConverter();

    private final ListTypeConverter listTypeConverter = new ListTypeConverter();

    public OrderListItemRoomDao(final RoomDatabase database) {
        this.database = database;
        // The column order in this SQL fixes the bind indexes below: 1 is id, 2 is itemType, 3 is
        // listType and 4 is sortOrder. With OR REPLACE, a uniqueness conflict replaces the
        // existing row instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<OrderListItemRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `OrderListItemRecord` (`id`,`itemType`,`listType`,`sortOrder`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderListItemRecord value) {
                stmt.bindLong(1, value.getId());
                // When a converter returns null, the column is bound explicitly as SQL NULL, so
                // bindString is never given null.
                final String _tmp = orderListItemTypeConverter.fromItemType(value.getItemType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = listTypeConverter.fromListType(value.getListType());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                stmt.bindLong(4, value.getSortOrder());
            }
        };
        // One compiled delete statement is reused across calls. Each acquire must be paired with a
        // release so later callers can use it again.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OrderListItemRecord WHERE listType = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because the converters are created as fields here rather than supplied
     * to Room.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearItems(OrderListItemRecord.ListType listType) {
        // Throws when called from inside a suspending transaction, so this blocking method must be
        // called outside one.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        final String _tmp = listTypeConverter.fromListType(listType);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        // The finally block ends the transaction, which rolls back unless setTransactionSuccessful
        // was reached, and returns the shared statement. As a result, an exception leaves no open
        // transaction and no held statement.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void saveItems(List<OrderListItemRecord> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items are inserted in one transaction, so a failure partway rolls back the whole
            // batch. An empty list commits without writing rows.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<OrderListItemRecord> getItems(OrderListItemRecord.ListType listType) {
        // Rows come back in ascending sortOrder. Rows with equal sortOrder have no guaranteed
        // relative order, because there is no secondary sort key.
        final String _sql = "SELECT * FROM OrderListItemRecord WHERE listType = ? ORDER BY sortOrder";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final String _tmp = listTypeConverter.fromListType(listType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        database.assertNotSuspendingTransaction();
        // Column indexes are looked up by name once, so the column order of SELECT * does not
        // matter. A missing column throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            // The list is pre-sized from the row count. A list type with no rows yields an empty
            // list, never null.
            final List<OrderListItemRecord> _result = new ArrayList<OrderListItemRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OrderListItemRecord _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final OrderListItemType _tmpItemType;
                final String _tmp_1;
                // A NULL column is passed to the converter as null, so toItemType and toListType
                // decide what a missing value becomes.
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfItemType);
                }
                _tmpItemType = orderListItemTypeConverter.toItemType(_tmp_1);
                final OrderListItemRecord.ListType _tmpListType;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfListType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfListType);
                }
                _tmpListType = listTypeConverter.toListType(_tmp_2);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item = new OrderListItemRecord(_tmpId,_tmpItemType,_tmpListType,_tmpSortOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
