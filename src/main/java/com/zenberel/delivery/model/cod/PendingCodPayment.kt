package com.zenberel.delivery.model.cod

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * Locally cached pending cash on delivery payment.
 */
@Entity
class PendingCodPayment(
    /**
     * CoD payment id.
     */
    @PrimaryKey
    val codPaymentId: Int,

    /**
     * Related order id.
     */
    val orderId: String,

    /**
     * Related address id.
     */
    val addressId: String,

    /**
     * CoD payment data.
     */
    val data: JSONObject,

    /**
     * Timestamp of a record.
     */
    val timestamp: DateTime,
)
