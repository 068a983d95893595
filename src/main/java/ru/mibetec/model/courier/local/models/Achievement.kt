package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getStringOrNull

/**
 * An achievement of the courier as the server sends it; stored with the same keys.
 */
data class Achievement(
    val id: String,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
) {
    constructor(json: JSONObject) : this(
        id = json.getString("id"),
        title = json.getStringOrNull("title"),
        description = json.getStringOrNull("description"),
        iconUrl = json.getStringOrNull("icon_url"),
    )

    fun toJsonObject(): JSONObject = buildJsonObject {
        put("id", id)
        put("title", title)
        put("description", description)
        put("icon_url", iconUrl)
    }
}
