package com.zenberel.delivery.model.cod

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Dao to get CoD payments from db.
 */
@Dao
interface CodPaymentDao {
    /**
     * Gets all pending payments sorted by time.
     */
    @Query("SELECT * FROM PendingCodPayment ORDER BY timestamp DESC")
    fun getAll(): List<PendingCodPayment>

    /**
     * Finds pending payment by order and address.
     */
    @Query("SELECT * FROM PendingCodPayment WHERE orderId = :orderId AND addressId = :addressId LIMIT 1")
    fun findByOrder(orderId: String, addressId: String): PendingCodPayment?

    /**
     * Saves pending payment.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(payment: PendingCodPayment)

    /**
     * Removes pending payment from a db.
     */
    @Query("DELETE FROM PendingCodPayment WHERE codPaymentId = :id")
    fun remove(id: Int)
}
