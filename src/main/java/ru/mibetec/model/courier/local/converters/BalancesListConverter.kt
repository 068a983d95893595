/*
 * Turns a list of Balance values into a JSON array string and rebuilds the list from that string.
 */
package ru.mibetec.model.courier.local.converters

import com.zenberel.delivery.model.balance.local.Balance
import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects

class BalancesListConverter {
    fun toJson(balances: List<Balance>): String {
        return JSONArray(balances.map { it.toJsonObject() }).toString()
    }

    /**
     * The text must be a JSON array, or the JSONArray constructor throws.
     */
    fun fromJson(balances: String): List<Balance> {
        return JSONArray(balances).mapJsonObjects { Balance(it) }
    }
}
