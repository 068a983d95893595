package orderlist

import androidx.room.Dao

/**
 * DAO of the ArchiveItemRecord table. No code reads or writes archived items yet; the database
 * still hands the DAO out.
 */
@Dao
interface ArchiveItemsDao
