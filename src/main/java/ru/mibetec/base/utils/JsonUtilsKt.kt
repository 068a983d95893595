/*
 * Extension helpers that build JSONObjects through a receiver lambda and read optional typed
 * fields. A missing key or a JSON null becomes null, a fallback or an empty value. Scalar
 * conversions go through JsonUtils, and decimal strings that fail to parse are logged and give
 * null. The array helpers map each index from 0 to length() - 1 into a list.
 */
@file:JvmName("JsonUtilsKt")

package ru.mibetec.base.utils

import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.logging.Log

/**
 * JSONObject DSL.
 */
fun buildJsonObject(builder: JSONObject.() -> Unit): JSONObject {
    val json = JSONObject()
    json.builder()
    return json
}

fun buildJsonObjectToString(builder: JSONObject.() -> Unit): String {
    return buildJsonObject(builder).toString()
}

fun JSONObject.getDateTime(name: String): DateTime? {
    return JsonUtils.parseDateTime(this, name)
}

fun JSONObject.getBooleanOrNull(name: String): Boolean? {
    // isNull is true both for a missing key and for an explicit JSON null, so either case returns
    // null instead of throwing.
    return if (this.isNull(name)) null else JsonUtils.toBoolean(this.get(name))
}

fun JSONObject.getBooleanOrDefault(name: String, fallback: Boolean): Boolean {
    return if (this.isNull(name)) fallback else JsonUtils.toBoolean(this.get(name))
}

fun JSONObject.getDoubleOrNull(name: String): Double? {
    return if (this.isNull(name)) null else JsonUtils.toDouble(this.get(name))
}

fun JSONObject.getIntOrNull(name: String): Int? {
    return if (this.isNull(name)) null else JsonUtils.toInt(this.get(name))
}

fun JSONObject.getDecimalOrNull(key: String): BigDecimal? {
    return getStringOrNull(key)?.parseDecimalOrNull()
}

fun JSONObject.getDecimalOrZero(name: String): BigDecimal {
    // Only a missing or null key gives ZERO here. A non-numeric string goes straight to the
    // BigDecimal constructor, which throws, unlike getDecimalOrNull.
    return getStringOrNull(name)?.let { BigDecimal(it) } ?: BigDecimal.ZERO
}

fun JSONObject.getStringOrNull(name: String): String? {
    return if (this.isNull(name)) null else JsonUtils.toStringValue(this.get(name))
}

fun JSONObject.getJSONArrayOrNull(name: String): JSONArray? {
    return if (this.isNull(name)) null else this.getJSONArray(name)
}

fun JSONObject.getJSONArrayOrEmpty(name: String): JSONArray {
    return if (this.isNull(name)) JSONArray() else this.getJSONArray(name)
}

fun JSONObject.getJSONObjectOrNull(name: String): JSONObject? {
    return if (this.isNull(name)) null else this.getJSONObject(name)
}

fun JSONObject.getLocalDateOrNull(name: String): LocalDate? {
    val dateStr = JsonUtils.readString(this, name)
    return dateStr
        ?.let { if (it.isBlank() || it == "0000-00-00") null else it }
        ?.let { LocalDate(it) }
}

fun JSONArray.toStringList(): List<String> {
    // An empty array gives an empty list, because the range 0 until 0 is empty.
    return (0 until length()).map { getString(it) }
}

fun <T> JSONArray.mapJsonObjects(function: (JSONObject) -> T): List<T> {
    return (0 until length()).map {
        function(getJSONObject(it))
    }
}

fun String.parseDecimalOrNull(): BigDecimal? {
    return try {
        BigDecimal(this)
    } catch (e: Exception) {
        Log.logError("Cannot parse field", e)
        null
    }
}
