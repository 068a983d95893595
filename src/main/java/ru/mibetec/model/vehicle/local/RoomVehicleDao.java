/*
 * Keeps vehicle types and their models in two SQLite tables through Room and reads them back as
 * types paired with their models. insertTypes and insertModels upsert lists, while deleteAllModels
 * and deleteAllTypes each empty one table, every call in its own transaction. getTypesWithModels
 * walks the VehicleType rows twice: first to collect every type id, then, once the models for all
 * those ids are loaded into per-id lists, to build one LocalVehicleState per row. Tags live in one
 * text column, converted by VehicleTagsConverter on write and on read.
 */
package ru.mibetec.model.vehicle.local;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomVehicleDao implements VehicleTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleType> __insertionAdapterOfVehicleType;

  private final EntityInsertionAdapter<VehicleModel> __insertionAdapterOfVehicleModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllModels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTypes;

  /**
   * One converter instance serves both bind (toJson) and read (fromJson), so the stored text and
   * its parsing must stay in step.
   */
  private final VehicleTagsConverter __vehicleTagsConverter = new VehicleTagsConverter();

  public RoomVehicleDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleType = new EntityInsertionAdapter<VehicleType>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row replaces the existing one instead of aborting the batch; the seven
        // placeholders follow the column list order.
        return "INSERT OR REPLACE INTO `VehicleType` (`id`,`parentTypeId`,`name`,`description`,`tags`,`isTransportType`,`sortOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final VehicleType entity) {
        statement.bindLong(1, entity.getId());
        // parentTypeId is a nullable Integer, so a type without a parent is stored as SQL NULL; it
        // is unboxed only in the else branch.
        if (entity.getParentTypeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getParentTypeId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL.
        _tmp = __vehicleTagsConverter.toJson(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as an integer 1 or 0; the read path treats any non-zero value as
        // true.
        _tmp_1 = entity.isTransportType() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getSortOrder());
      }
    };
    this.__insertionAdapterOfVehicleModel = new EntityInsertionAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VehicleModel` (`id`,`typeId`,`name`,`tonnage`,`volume`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final VehicleModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTypeId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // tonnage is a nullable Integer and volume a nullable string; null in either becomes SQL
        // NULL.
        if (entity.getTonnage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTonnage());
        }
        if (entity.getVolume() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVolume());
        }
      }
    };
    this.__preparedStmtOfDeleteAllModels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleType";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertTypes(final List<VehicleType> vehicles) {
    // The whole list is written in one transaction; an exception skips setTransactionSuccessful,
    // so endTransaction rolls back every row of the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleType.insert(vehicles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertModels(final List<VehicleModel> vehicleModels) {
    // Same transaction pattern as insertTypes; a model whose typeId matches no stored type is not
    // returned by getTypesWithModels.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleModel.insert(vehicleModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllModels() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared pool and returned in finally after the transaction
    // ends, even if the delete throws. Types stay in place and come back from getTypesWithModels
    // with empty model lists.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllModels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllModels.release(_stmt);
    }
  }

  @Override
  public void deleteAllTypes() {
    __db.assertNotSuspendingTransaction();
    // Only VehicleType is cleared here; any VehicleModel rows left behind can no longer be reached
    // through getTypesWithModels.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTypes.release(_stmt);
    }
  }

  @Override
  public List<LocalVehicleState> getTypesWithModels() {
    final String _sql = "SELECT * FROM VehicleType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Both the type rows and the model query are read inside this one transaction, so they see the
    // same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTypeId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfIsTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransportType");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
        // Maps each type id to the list its models will be added to; keys are unique, so rows
        // sharing an id share one list.
        final LongSparseArray<ArrayList<VehicleModel>> _collectionMTypeAsVehicleModel = new LongSparseArray<ArrayList<VehicleModel>>();
        while (_cursor.moveToNext()) {
          // First pass: a row with a NULL id gets no entry and later receives an empty list.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<VehicleModel> _tmpMTypeAsVehicleModelCollection = _collectionMTypeAsVehicleModel.get(_tmpKey);
            if (_tmpMTypeAsVehicleModelCollection == null) {
              _tmpMTypeAsVehicleModelCollection = new ArrayList<VehicleModel>();
              _collectionMTypeAsVehicleModel.put(_tmpKey, _tmpMTypeAsVehicleModelCollection);
            }
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // Fills the lists in place; afterwards each key's list holds the models whose typeId
        // equals that key.
        __fetchRelationshipVehicleModelAscomRuMibetecModelVehicleLocalVehicleModel(_collectionMTypeAsVehicleModel);
        final List<LocalVehicleState> _result = new ArrayList<LocalVehicleState>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalVehicleState _item;
          final VehicleType _tmpVehicleType;
          // The VehicleType is null only when every column of the row is NULL; otherwise each
          // nullable column is checked on its own.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentTypeId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfIsTransportType) && _cursor.isNull(_cursorIndexOfSortOrder)) {
            _tmpVehicleType = null;
          } else {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpParentTypeId;
            if (_cursor.isNull(_cursorIndexOfParentTypeId)) {
              _tmpParentTypeId = null;
            } else {
              _tmpParentTypeId = _cursor.getInt(_cursorIndexOfParentTypeId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<VehicleTag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // The converter receives null when the tags column is NULL and decides what list that
            // becomes.
            _tmpTags = __vehicleTagsConverter.fromJson(_tmp);
            final boolean _tmpIsTransportType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTransportType);
            // For example a stored 2 reads as true and 0 as false.
            _tmpIsTransportType = _tmp_1 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _tmpVehicleType = new VehicleType(_tmpId,_tmpParentTypeId,_tmpName,_tmpDescription,_tmpTags,_tmpIsTransportType,_tmpSortOrder);
          }
          // Second pass: looks up the list filled for this row's id; a NULL id or an id with no
          // entry gets a fresh empty list, so setVehicles never receives null.
          ArrayList<VehicleModel> _tmpMTypeAsVehicleModelCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpMTypeAsVehicleModelCollection_1 = _collectionMTypeAsVehicleModel.get(_tmpKey_1);
          }
          if (_tmpMTypeAsVehicleModelCollection_1 == null) {
            _tmpMTypeAsVehicleModelCollection_1 = new ArrayList<VehicleModel>();
          }
          _item = new LocalVehicleState();
          _item.setVehicle(_tmpVehicleType);
          _item.setVehicles(_tmpMTypeAsVehicleModelCollection_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads the models for the type ids in _map and appends each one to the list stored under its
   * typeId; the lists are changed in place and nothing is returned. An empty map issues no query.
   */
  private void __fetchRelationshipVehicleModelAscomRuMibetecModelVehicleLocalVehicleModel(
      final LongSparseArray<ArrayList<VehicleModel>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Each batch copies keys and references to the same lists into a fresh inner map, so models
      // fetched for a batch land in the caller's lists. With 2500 keys the recursion runs on 999,
      // 999 and then 502 keys, the last batch sent by the check after the loop.
      LongSparseArray<ArrayList<VehicleModel>> _tmpInnerMap = new LongSparseArray<ArrayList<VehicleModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipVehicleModelAscomRuMibetecModelVehicleLocalVehicleModel(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VehicleModel>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipVehicleModelAscomRuMibetecModelVehicleLocalVehicleModel(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN list with one placeholder per key; for example 3 keys give IN (?,?,?), bound as
    // arguments 1 to 3 in key order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`typeId`,`name`,`tonnage`,`volume` FROM `VehicleModel` WHERE `typeId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "typeId");
      // If the result has no typeId column the method returns with the lists unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the explicit column order in the SELECT built above, so that
      // column list and these indices must change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTypeId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfTonnage = 3;
      final int _cursorIndexOfVolume = 4;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A model whose typeId has no list in this map is skipped.
          final ArrayList<VehicleModel> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final VehicleModel _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpTonnage;
            if (_cursor.isNull(_cursorIndexOfTonnage)) {
              _tmpTonnage = null;
            } else {
              _tmpTonnage = _cursor.getInt(_cursorIndexOfTonnage);
            }
            final String _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
            }
            _item_1 = new VehicleModel(_tmpId,_tmpTypeId,_tmpName,_tmpTonnage,_tmpVolume);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
