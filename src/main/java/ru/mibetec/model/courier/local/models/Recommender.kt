package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getStringOrNull

/**
 * Who recommended the courier: a name and phone, the recommendation [type] and its [date] (server text).
 */
data class Recommender(
    val name: String,
    val phone: String?,
    val type: String?,
    val date: String?,
    /** The recommender is fixed (the profile form shows it locked and does not send it back). */
    val blockTouches: Boolean = false,
) {
    fun toDatabaseJson(): JSONObject = buildJsonObject {
        put("name", name)
        put("phone", phone)
        put("type", type)
        put("date", date)
    }

    companion object {
        /** Reads both the server form and the stored form, which use the same keys. */
        fun fromJson(json: JSONObject): Recommender = Recommender(
            name = json.getString("name"),
            phone = json.getStringOrNull("phone"),
            type = json.getStringOrNull("type"),
            date = json.getStringOrNull("date"),
        )
    }
}
