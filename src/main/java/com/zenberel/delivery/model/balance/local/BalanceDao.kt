package com.zenberel.delivery.model.balance.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Dao to get balances from cache.
 */
@Dao
interface BalanceDao {
    /**
     * Saves balance information into cache.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBalances(balances: List<BalanceTransaction>)

    /**
     * Loads all balances of a given type from a cache.
     */
    @Query("SELECT * FROM BalanceTransaction WHERE balanceType = :balanceType ORDER BY createdDate DESC")
    fun getBalances(balanceType: String): List<BalanceTransaction>

    /**
     * Removes all balances of a given type from a cache.
     */
    @Query("DELETE FROM BalanceTransaction WHERE balanceType = :balanceType")
    fun deleteBalancesOfType(balanceType: String)
}
