/*
 * Room DAO that keeps, for each owner class name and owner id, the time of its last successful
 * update. save writes a record through a prepared INSERT OR REPLACE inside a transaction.
 * findRecord runs a pooled two-argument query and maps the first row back to a record, or gives
 * null. The time makes a round trip as text: DateTime.toString on write and DateTime.parse on
 * read, with SQL NULL for a missing time in both directions.
 */
package networkresource;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord;

/**
 * Room-style NetworkResourceStateDao over the RoomNetworkResource table. lastSuccessfulUpdate is
 * stored as ISO-8601 text.
 */
public final class NetworkResourceStateDaoImpl implements NetworkResourceStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomNetworkResourceDataRecord> __insertionAdapterOfRoomNetworkResourceDataRecord;

  public NetworkResourceStateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter compiles its statement once and rebinds it for each record saved.
    this.__insertionAdapterOfRoomNetworkResourceDataRecord = new EntityInsertionAdapter<RoomNetworkResourceDataRecord>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RoomNetworkResource` (`ownerClassName`,`ownerId`,`lastSuccessfulUpdate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RoomNetworkResourceDataRecord entity) {
        // Placeholders are 1-based and follow the column list above: owner class name, owner id,
        // then the update time.
        statement.bindString(1, entity.getOwnerClassName());
        statement.bindString(2, entity.getOwnerId());
        final DateTime _tmp = entity.getLastSuccessfulUpdate();
        // A record without an update time is stored as NULL, which findRecord turns back into
        // null.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp.toString());
        }
      }
    };
  }

  /**
   * No type converters are supplied from outside; the date conversion is written inline in this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final RoomNetworkResourceDataRecord record) {
    // Fails when called inside a suspending transaction, then wraps the single insert in its own
    // transaction, which commits only if insert returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomNetworkResourceDataRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomNetworkResourceDataRecord findRecord(final String ownerClassName, final String ownerId) {
    final String _sql = "SELECT * FROM RoomNetworkResource WHERE ownerClassName = ? AND ownerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, ownerClassName);
    _statement.bindString(2, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerClassName");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLastSuccessfulUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulUpdate");
      final RoomNetworkResourceDataRecord _result;
      // Only the first matching row is read; an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpOwnerClassName = _cursor.getString(_cursorIndexOfOwnerClassName);
        final String _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        final DateTime _tmpLastSuccessfulUpdate;
        if (_cursor.isNull(_cursorIndexOfLastSuccessfulUpdate)) {
          _tmpLastSuccessfulUpdate = null;
        } else {
          _tmpLastSuccessfulUpdate = DateTime.parse(_cursor.getString(_cursorIndexOfLastSuccessfulUpdate));
        }
        _result = new RoomNetworkResourceDataRecord(_tmpOwnerClassName, _tmpOwnerId, _tmpLastSuccessfulUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or the date
      // parse throws.
      _cursor.close();
      _statement.release();
    }
  }
}
