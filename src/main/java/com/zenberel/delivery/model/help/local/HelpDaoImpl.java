/*
 * Stores and reads help instructions and help sections in two Room tables, with each row tagged by
 * a HelpType that HelpTypeMapper turns into text and back. Inserts overwrite rows with the same
 * id. Deletes and reads select rows whose stored type text equals the mapped name of the given
 * HelpType. Every write runs inside its own database transaction, and every read maps cursor rows
 * back into HelpInstruction or HelpSection objects.
 */
package com.zenberel.delivery.model.help.local;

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

public final class HelpDaoImpl implements HelpDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HelpInstruction> __insertionAdapterOfHelpInstruction;

  private final EntityInsertionAdapter<HelpSection> __insertionAdapterOfHelpSection;

  /**
   * One mapper instance serves both directions: typeToName when binding writes and query
   * arguments, and nameToType when rebuilding entities from rows.
   */
  private final HelpTypeMapper __helpTypeMapper = new HelpTypeMapper();

  private final SharedSQLiteStatement __preparedStmtOfDeleteInstructions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSections;

  public HelpDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelpInstruction = new EntityInsertionAdapter<HelpInstruction>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id already exists overwrite the old one instead of failing,
        // so inserting the same list twice leaves one copy. The column order here fixes the bind
        // indices 1 to 6 below.
        return "INSERT OR REPLACE INTO `HelpInstruction` (`id`,`sectionId`,`name`,`url`,`sortOrder`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HelpInstruction value) {
        statement.bindLong(1, value.getId());
        // sectionId is a boxed Long, so an absent section is stored as SQL NULL rather than 0.
        if (value.getSectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getSectionId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUrl());
        }
        statement.bindLong(5, value.getSortOrder());
        // If the mapper yields null, the type column is NULL. Such a row is never matched by the
        // `type == ?` queries below, because a comparison with NULL is never true in SQLite.
        final String _tmp = __helpTypeMapper.typeToName(value.getType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    this.__insertionAdapterOfHelpSection = new EntityInsertionAdapter<HelpSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HelpSection` (`id`,`name`,`sortOrder`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HelpSection value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getSortOrder());
        final String _tmp = __helpTypeMapper.typeToName(value.getType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    // Compiled once and shared; each delete borrows it with acquire and must hand it back with
    // release.
    this.__preparedStmtOfDeleteInstructions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HelpInstruction WHERE type == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HelpSection WHERE type == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertInstructions(final List<HelpInstruction> entries) {
    // Room checks that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in one transaction makes the list commit as a whole. If an insert throws
    // before setTransactionSuccessful, endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHelpInstruction.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSections(final List<HelpSection> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHelpSection.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInstructions(final HelpType type) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. It is released only after the
    // transaction ends, inside finally, so an exception cannot leave it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInstructions.acquire();
    final String _tmp = __helpTypeMapper.typeToName(type);
    // A type that maps to null binds NULL, and `type == NULL` matches no row, so nothing is
    // deleted.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse by the next deleteInstructions call.
      __preparedStmtOfDeleteInstructions.release(_stmt);
    }
  }

  @Override
  public void deleteSections(final HelpType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSections.acquire();
    final String _tmp = __helpTypeMapper.typeToName(type);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSections.release(_stmt);
    }
  }

  @Override
  public List<HelpInstruction> getInstructions(final HelpType type) {
    final String _sql = "SELECT * FROM HelpInstruction WHERE type == ?";
    // The pooled query is sized for exactly one argument, the mapped type name, and is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __helpTypeMapper.typeToName(type);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the table lacks a column, instead of reading index
      // -1 for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized from the row count. With no matching rows, the method returns an
      // empty list, never null.
      final List<HelpInstruction> _result = new ArrayList<HelpInstruction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HelpInstruction _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpSectionId;
        // Nullable columns are tested with isNull first, so a stored NULL stays null instead of
        // turning into 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final HelpType _tmpType_1;
        // A NULL type column reaches the mapper as null, and the entity gets whatever nameToType
        // returns for it.
        _tmpType_1 = __helpTypeMapper.nameToType(_tmpType);
        _item = new HelpInstruction(_tmpId,_tmpSectionId,_tmpName,_tmpUrl,_tmpSortOrder,_tmpType_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if building an entity throws partway
      // through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HelpSection> getSections(final HelpType type) {
    final String _sql = "SELECT * FROM HelpSection WHERE type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __helpTypeMapper.typeToName(type);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<HelpSection> _result = new ArrayList<HelpSection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HelpSection _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final HelpType _tmpType_1;
        _tmpType_1 = __helpTypeMapper.nameToType(_tmpType);
        _item = new HelpSection(_tmpId,_tmpName,_tmpSortOrder,_tmpType_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter classes are required here; type conversion goes through the HelpTypeMapper field
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
