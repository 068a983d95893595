/*
 * Turns a list of Achievement objects into a JSON array string and back. Each element is written
 * and rebuilt through the model's own JSON object form.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.model.courier.local.models.Achievement

class AchievementConverter {
    fun toJson(list: List<Achievement>): String {
        return JSONArray(list.map { it.toJsonObject() }).toString()
    }

    fun fromJson(list: String): List<Achievement> {
        val jsonArray = JSONArray(list)
        val result = mutableListOf<Achievement>()

        // getJSONObject throws on any element that is not an object, so one bad entry fails the
        // whole read.
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            result += Achievement(jsonObject)
        }

        return result
    }
}
