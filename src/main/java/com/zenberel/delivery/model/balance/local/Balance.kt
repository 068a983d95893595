/*
 * Holds one account balance and converts it to and from the JSON form with keys type, local_name,
 * is_visible, amount and currency. The JSON constructor and toJsonObject mirror each other, except
 * that any currency other than PNT is not kept. Serializable with a fixed serialVersionUID, so
 * instances stay readable across builds.
 */
package com.zenberel.delivery.model.balance.local

import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.utils.getStringOrNull

data class Balance(
    val type: String,
    val name: String,
    val isVisible: Boolean,
    val amount: BigDecimal,
    val isPointsBalance: Boolean
) : Serializable {

    /**
     * Throws JSONException when type, local_name, is_visible or amount is missing. A missing or
     * non-"PNT" currency gives a money balance.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.getString("type"),
        json.getString("local_name"),
        json.getBoolean("is_visible"),
        BigDecimal(json.getString("amount")),
        json.getStringOrNull("currency") == "PNT")

    fun toJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("type", type)
        result.put("local_name", name)
        result.put("is_visible", isVisible)
        // toPlainString avoids exponent notation, so 1E+3 is written as "1000". The JSON
        // constructor then parses it back with BigDecimal(String).
        result.put("amount", amount.toPlainString())
        // Money balances omit currency entirely, so reading them back yields isPointsBalance
        // false.
        if (isPointsBalance) result.put("currency", "PNT")
        return result
    }

    companion object {
        private const val serialVersionUID: Long = -3978066772233176207

        const val TYPE_TOTAL_MONEY = "balance_total"
        const val TYPE_TOTAL_POINTS = "balance_points"
        const val TYPE_PORTAL = "balance_portal"
    }
}
