/*
 * Order hint with a numeric id and an image URL, parsed from JSON.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.utils.JsonUtils

data class InvisibleMileHint(
    val id: Int,
    val imageUrl: String
) : Serializable {
    /**
     * json.get throws if either key is missing. The !! throws when parseStringOrNull yields null
     * for the photo URL.
     */
    constructor(json: JSONObject) : this(
        id = JsonUtils.parseInt(json.get("invisible_mile_hint_id")),
        imageUrl = JsonUtils.parseStringOrNull(json.get("invisible_mile_hint_photo_url"))!!
    )
}
