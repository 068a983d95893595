/*
 * Room access to the stored server texts: a batch insert and a full read.
 */
package ru.mibetec.base.translations.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The server texts (table "Translation").
 */
@Dao
interface TranslationDao {

    /**
     * A row whose key is already stored replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(translations: List<Translation>)

    @Query("SELECT * FROM Translation")
    fun getAll(): List<Translation>
}
