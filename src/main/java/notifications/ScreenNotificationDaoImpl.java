/*
 * Room DAO for screen notifications. One insertion adapter and two shared delete statements are
 * built in the constructor and reused, and each write runs in its own transaction. Both lookups go
 * through one private reader that returns the first row or null. Enum columns are written and read
 * as strings through the three converter instances held here, and received is stored as epoch
 * milliseconds.
 */
package notifications;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenberel.delivery.notifications.action_push.local.ExecutionType;
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority;
import com.zenberel.delivery.notifications.action_push.local.ScreenType;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room-style ScreenNotificationStore over the ScreenNotification table. received is stored in
 * epoch milliseconds; the enums go through their type converters.
 */
public final class ScreenNotificationDaoImpl implements ScreenNotificationStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScreenNotification> __insertionAdapterOfScreenNotification;

  /**
   * One instance of each converter serves both bind and __querySingle, so a value written with a
   * format method is read back with the matching parse method.
   */
  private final ScreenTypeConverter __screenTypeConverter = new ScreenTypeConverter();

  private final ExecutionTypeConverter __executionTypeConverter = new ExecutionTypeConverter();

  private final ProcessingPriorityConverter __processingPriorityConverter = new ProcessingPriorityConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  public ScreenNotificationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenNotification = new EntityInsertionAdapter<ScreenNotification>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a notification not yet stored can be inserted with
        // id 0 and the database chooses its id; a nonzero id that already exists replaces that
        // row.
        return "INSERT OR REPLACE INTO `ScreenNotification` (`id`,`received`,`displayed`,`screen`,`execution`,`priority`,`parametersString`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ScreenNotification entity) {
        statement.bindLong(1, entity.getId());
        // received goes in as epoch milliseconds, the same unit deleteBefore compares against.
        statement.bindLong(2, entity.getReceived().getMillis());
        // SQLite has no boolean type, so displayed is 1 or 0; getLatest filters on displayed = 0,
        // and the reader treats any nonzero value as true.
        statement.bindLong(3, entity.getDisplayed() ? 1 : 0);
        statement.bindString(4, __screenTypeConverter.formatScreenType(entity.getScreen()));
        statement.bindString(5, __executionTypeConverter.formatExecutionType(entity.getExecution()));
        statement.bindString(6, __processingPriorityConverter.formatProcessingPriority(entity.getPriority()));
        statement.bindString(7, entity.getParametersString());
      }
    };
    // Shared statements are compiled once and reused across calls through acquire and release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM ScreenNotification";
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM ScreenNotification WHERE received < ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are created by this class itself; only provided converters are listed here.
    return java.util.Collections.emptyList();
  }

  @Override
  public long insert(final ScreenNotification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfScreenNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after the
    // transaction ends, so it is returned even if the delete throws.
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
  public void deleteBefore(final DateTime time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    // Only strictly older rows are deleted: with time at 1000 ms, a notification received at 999
    // ms is deleted and one received at 1000 ms is kept.
    _stmt.bindLong(1, time.getMillis());
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public ScreenNotification getLatest() {
    // Among notifications not yet displayed, this picks the one received last; two received in the
    // same millisecond are ordered by the larger id. When none is left, the result is null.
    final String _sql = "SELECT * FROM ScreenNotification WHERE displayed = 0 ORDER BY received DESC, id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySingle(_statement);
  }

  @Override
  public ScreenNotification findById(final long id) {
    final String _sql = "SELECT * FROM ScreenNotification WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return __querySingle(_statement);
  }

  /**
   * Reads only the first row of the given query, or null when there is none. It always closes the
   * cursor and releases the query that the caller acquired.
   */
  private ScreenNotification __querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
      final int _cursorIndexOfExecution = CursorUtil.getColumnIndexOrThrow(_cursor, "execution");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfParametersString = CursorUtil.getColumnIndexOrThrow(_cursor, "parametersString");
      final ScreenNotification _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The milliseconds become a DateTime in Joda's default time zone; the instant is the one
        // stored.
        final DateTime _tmpReceived = new DateTime(_cursor.getLong(_cursorIndexOfReceived));
        final boolean _tmpDisplayed = _cursor.getInt(_cursorIndexOfDisplayed) != 0;
        final ScreenType _tmpScreen = __screenTypeConverter.parseScreenType(_cursor.getString(_cursorIndexOfScreen));
        final ExecutionType _tmpExecution = __executionTypeConverter.parseExecutionType(_cursor.getString(_cursorIndexOfExecution));
        final ProcessingPriority _tmpPriority = __processingPriorityConverter.parseProcessingPriority(_cursor.getString(_cursorIndexOfPriority));
        final String _tmpParametersString = _cursor.getString(_cursorIndexOfParametersString);
        _result = new ScreenNotification(_tmpId, _tmpReceived, _tmpDisplayed, _tmpScreen, _tmpExecution, _tmpPriority, _tmpParametersString);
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
