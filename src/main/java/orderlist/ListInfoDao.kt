package orderlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The single header row of the available-items list.
 */
@Dao
interface ListInfoDao {

    /** Null when nothing was saved yet or after [clear]. */
    @Query("SELECT * FROM AvailableItemListInfo LIMIT 1")
    fun getInfo(): ListInfoRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: ListInfoRecord)

    @Query("DELETE FROM AvailableItemListInfo")
    fun clear()
}
