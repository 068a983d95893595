package converters

import org.json.JSONObject

/**
 * Room type converter for JSONObject columns stored as JSON text (null stays null).
 */
class JsonConverter {

    fun fromJson(value: JSONObject?): String? = value?.toString()

    fun toJson(value: String?): JSONObject? = value?.let { JSONObject(it) }
}
