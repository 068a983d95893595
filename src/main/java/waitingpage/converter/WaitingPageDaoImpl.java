/*
 * Keeps one row of waiting page content per page type in SQLite. save writes the four fields of a
 * PageStateResponse under the page type's name with INSERT OR REPLACE, turning null fields into
 * SQL NULL. createItem reads the row for a page type back, mapping SQL NULL to null. render
 * refuses every call.
 */
package waitingpage.converter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType;

import java.util.Collections;
import java.util.List;

import waitingpage.PageStateResponse;

/**
 * Room-style waiting page DAO over the WaitingPageContent table: one row of server content per
 * page type (text = description, buttonText/buttonLink = the information button).
 * WaitingPageContentFactory.render carries no page type, so it cannot pick a row; content is
 * stored through {@link #save}.
 */
public final class WaitingPageDaoImpl implements WaitingPageContentFactory {
  private final RoomDatabase __db;

  /**
   * One converter instance serves both save and createItem, so the stored pageType text and the
   * lookup text come from the same mapping.
   */
  private final WaitingPageContentPageTypeConverter __pageTypeConverter = new WaitingPageContentPageTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfSave;

  public WaitingPageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Compiled once and reused; each save acquires it and gives it back in finally.
    this.__preparedStmtOfSave = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WaitingPageContent` (`pageType`,`imageUrl`,`text`,`buttonText`,`buttonLink`) VALUES (?,?,?,?,?)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are created by this class itself; only provided converters are listed here.
    return java.util.Collections.emptyList();
  }

  /** Stores the server content of [pageType], replacing what was stored for it. */
  public void save(final WaitingPageContentPageType pageType, final PageStateResponse pageState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSave.acquire();
    _stmt.bindString(1, __pageTypeConverter.toName(pageType));
    // A missing field is bound as NULL rather than as text, so createItem returns it as null
    // again.
    __bindNullable(_stmt, 2, pageState.getImageUrl());
    __bindNullable(_stmt, 3, pageState.getDescription());
    __bindNullable(_stmt, 4, pageState.getInformationButtonText());
    __bindNullable(_stmt, 5, pageState.getInformationUrl());
    // The statement is bound before the transaction begins. If executeInsert throws,
    // endTransaction rolls back and the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSave.release(_stmt);
    }
  }

  @Override
  public void render(final PageStateResponse pageState) {
    throw new UnsupportedOperationException("WaitingPageContent rows are keyed by page type; use save(pageType, pageState)");
  }

  @Override
  public PageStateResponse createItem(final WaitingPageContentPageType pageType) {
    final String _sql = "SELECT * FROM WaitingPageContent WHERE pageType = ?";
    // 1 is the number of placeholders; the page type name is bound to it next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, __pageTypeConverter.toName(pageType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
      final int _cursorIndexOfButtonLink = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonLink");
      // No row for this page type, as before the first save, gives null. The column indexes are
      // looked up first, so a missing column throws even when no row matches.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Only the first row is read. Each column is null-checked first because what getString
      // returns for NULL is left to the cursor implementation.
      return new PageStateResponse(
          _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
          _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText),
          _cursor.isNull(_cursorIndexOfButtonText) ? null : _cursor.getString(_cursorIndexOfButtonText),
          _cursor.isNull(_cursorIndexOfButtonLink) ? null : _cursor.getString(_cursorIndexOfButtonLink));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Turns a null field into SQL NULL; any non-null text is stored as it is.
   */
  private static void __bindNullable(final SupportSQLiteStatement _stmt, final int index, final String value) {
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }
}
