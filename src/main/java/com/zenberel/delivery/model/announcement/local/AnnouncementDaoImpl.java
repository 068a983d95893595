/*
 * Stores and reads announcements in an SQLite table through Room's runtime classes. Writes go
 * through one precompiled insert adapter and one shared delete statement, each inside a
 * transaction. All three reads use the private query helper, which maps every column of each row
 * back to an Announcement. Booleans are stored as 1 and 0, and the creation date is stored as text
 * that the reader parses back.
 */
package com.zenberel.delivery.model.announcement.local;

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

import org.joda.time.DateTime;

/**
 * Room-style AnnouncementDao over the Announcement table; createdDate is stored as ISO-8601 text.
 */
public final class AnnouncementDaoImpl implements AnnouncementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Announcement> __insertionAdapterOfAnnouncement;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public AnnouncementDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter<Announcement>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `Announcement` (`id`,`text`,`checkboxText`,`createdDate`,`isRead`,`isMarked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Announcement entity) {
        statement.bindLong(1, entity.getId());
        // The text columns are bound without null checks, and bindString does not accept null, so
        // text, checkboxText and createdDate must be non-null.
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getCheckboxText());
        // DateTime.toString gives ISO-8601 text, which DateTime.parse in query turns back into the
        // same instant.
        statement.bindString(4, entity.getCreatedDate().toString());
        statement.bindLong(5, entity.isRead() ? 1 : 0);
        statement.bindLong(6, entity.isMarked() ? 1 : 0);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM Announcement";
      }
    };
  }

  /**
   * The list is empty because every conversion (dates, booleans) is done inline in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<Announcement> getUnread() {
    return query("SELECT * FROM Announcement WHERE isRead = 0");
  }

  @Override
  public List<Announcement> getAll() {
    return query("SELECT * FROM Announcement");
  }

  @Override
  public List<Announcement> getStored() {
    return query("SELECT * FROM Announcement");
  }

  @Override
  public void insertAll(final List<Announcement> announcements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row fails, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row; an empty list commits nothing.
      __insertionAdapterOfAnnouncement.insert(announcements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<Announcement> query(final String sql) {
    // No arguments are bound, hence the zero. The pooled statement and the cursor are both
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once, before the loop, and a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCheckboxText = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxText");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
      // The list is sized from the row count, so an empty table gives an empty list, never null.
      final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Announcement(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfText),
            _cursor.getString(_cursorIndexOfCheckboxText),
            DateTime.parse(_cursor.getString(_cursorIndexOfCreatedDate)),
            _cursor.getInt(_cursorIndexOfIsRead) != 0,
            _cursor.getInt(_cursorIndexOfIsMarked) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
