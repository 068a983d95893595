/*
 * Holds an order's commission breakdown parsed from JSON: an optional total, a list of detail rows
 * and the amount to pay. Each of these is a title with a decimal amount.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONObject
import ru.mibetec.base.utils.getJSONObjectOrNull
import ru.mibetec.base.utils.mapJsonObjects

/**
 * The commission details of order.
 */
data class CommissionDetails(
    val total: PaymentDetails?,
    val detalization: ArrayList<PaymentDetails>,
    val payment: PaymentDetails
) : Serializable {

    data class PaymentDetails(
        val title: String,
        val amount: BigDecimal
    ) : Serializable {

        /**
         * The amount is read as a string and turned into a BigDecimal, so non-numeric text or a
         * missing key throws.
         */
        constructor(json: JSONObject) : this(
            json.getString("title"),
            BigDecimal(json.getString("amount"))
        )
    }

    /**
     * total is optional and parsed only when getJSONObjectOrNull finds an object. The details and
     * to_pay keys are required, and the JSON getters throw without them.
     */
    constructor(json: JSONObject) : this(
        total = json.getJSONObjectOrNull("total")
            ?.let(::PaymentDetails),

        detalization = ArrayList(
            json.getJSONArray("details").mapJsonObjects { PaymentDetails(it) }
        ),

        payment = PaymentDetails(
            json.getJSONObject("to_pay")
        )
    )
}
