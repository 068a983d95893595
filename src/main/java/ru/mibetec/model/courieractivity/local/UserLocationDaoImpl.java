/*
 * Implements UserLocationDao over the user_locations table with Room. Writes run synchronously,
 * each inside its own transaction. The insertion adapter lets SQLite assign ids, and the deletion
 * adapter matches rows only by id. getAll instead returns a Single whose query runs each time it
 * is subscribed to, mapping every row back into a UserLocation.
 */
package ru.mibetec.model.courieractivity.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserLocationDaoImpl implements UserLocationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UserLocation> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<UserLocation> deletionAdapter;

  public UserLocationDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<UserLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id. For
        // example, id 0 is stored under a fresh id while id 7 is stored as 7. OR ABORT makes a
        // second insert with an existing id fail with a constraint error.
        return "INSERT OR ABORT INTO `user_locations` (`id`,`lat`,`lon`,`accuracy`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        stmt.bindDouble(4, value.getAccuracy());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserLocation>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a UserLocation deletes whichever row carries its id, whatever
        // its other fields; an id with no row deletes nothing.
        return "DELETE FROM `user_locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocation value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<UserLocation>> getAll() {
    final String _sql = "SELECT * FROM user_locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs this callable when the Single is subscribed. An empty table yields
    // an empty list, not an error, because the returned list is never null.
    return RxRoom.createSingle(new Callable<List<UserLocation>>() {
      @Override
      public List<UserLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The capacity is preset to the row count so the list does not grow while it is filled.
          final List<UserLocation> _result = new ArrayList<UserLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserLocation _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpAccuracy;
            // accuracy is read as a float although the column is REAL, matching the float the
            // UserLocation constructor receives.
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new UserLocation(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(UserLocation userLocation) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // A duplicate id makes the insert throw; the transaction then ends without success and
      // nothing is written.
      this.insertionAdapter.insert(userLocation);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(List<UserLocation> userLocations) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this one transaction, so a failure
      // on any element rolls back the whole batch.
      this.deletionAdapter.handleMultiple(userLocations);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
