package orderlist;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room-style ArchiveItemsDao; the interface declares no queries.
 */
public final class ArchiveItemsDaoImpl implements ArchiveItemsDao {
  private final RoomDatabase __db;

  public ArchiveItemsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
