package com.zenberel.delivery.model.banks.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Dao to store list of banks.
 */
@Dao
interface BankDao {
    /**
     * Loads all cached banks.
     */
    @Query("SELECT * from BankItem")
    fun getBanks(): List<BankItem>

    /**
     * Saves banks.
     */
    @Insert
    fun saveBanks(banks: List<BankItem>)

    /**
     * Clears all banks from a cache.
     */
    @Query("DELETE from BankItem")
    fun clear()
}
