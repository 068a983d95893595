package orderlist

import androidx.room.Dao
import archive.ArchivedItem
import org.joda.time.DateTime

/**
 * DAO of the ArchiveItemRecord table: the items that OrderListItemsProvider hides from the lists.
 */
@Dao
interface ArchiveItemsDao {

    val all: List<ArchivedItem>

    fun insertAll(items: List<ArchivedItem>)

    /** Drops the items archived before [time]. */
    fun deleteBefore(time: DateTime)

    fun clear()
}
