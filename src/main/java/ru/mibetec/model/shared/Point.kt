/*
 * Holds a named geo key point with an optional type and color. It converts the point to and from a
 * JSON object under the geo_keypoint_* keys, so toJsonString and fromJson use the same field
 * names.
 */
package ru.mibetec.model.shared

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.utils.JsonUtils
import ru.mibetec.base.utils.buildJsonObjectToString
import ru.mibetec.base.utils.getStringOrNull

/**
 * Вспомогательный класс для хранения геоточки.
 */
@Keep
class Point private constructor(
    val id: Long,
    val name: String,
    val type: String?,
    val color: String?
) : Serializable {

    val keyPointId: GeoKeyPointId get() = GeoKeyPointId(id)

    fun toJsonString() = buildJsonObjectToString {
        put("geo_keypoint_id", id)
        put("geo_keypoint_name", name)
        put("geo_keypoint_type", type)
        put("geo_keypoint_color", color)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): Point? {
            // A null object, or an id that is missing or JSON null, gives no point instead of an
            // exception.
            if (json == null || json.isNull("geo_keypoint_id")) return null

            val id = JsonUtils.toLong(json["geo_keypoint_id"])
            // getString throws JSONException when the name key is missing, unlike the two optional
            // fields below.
            val name = json.getString("geo_keypoint_name")
            val type = json.getStringOrNull("geo_keypoint_type")
            val color = json.getStringOrNull("geo_keypoint_color")

            return Point(id, name, type, color)
        }
    }
}
