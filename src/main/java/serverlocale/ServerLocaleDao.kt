/*
 * Room data access for the stored server locales: read every row, empty the table, or insert a
 * list of rows.
 */
package serverlocale

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.mibetec.model.server_locale.local.ServerLocale

/**
 * The locales the server supports (table "ServerLocale").
 */
@Dao
interface ServerLocaleDao {

    @Query("SELECT * FROM ServerLocale")
    fun getAll(): List<ServerLocale>

    @Query("DELETE FROM ServerLocale")
    fun deleteAll()

    /**
     * A row that clashes with a stored one on a unique constraint replaces it instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(locales: List<ServerLocale>)
}
