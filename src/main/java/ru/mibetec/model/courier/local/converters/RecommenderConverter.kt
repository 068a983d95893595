/*
 * Writes recommenders with toDatabaseJson and reads them with Recommender.fromJson, so those two
 * model methods must agree on one layout.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.model.courier.local.models.Recommender

class RecommenderConverter {
    fun toJson(list: List<Recommender>): String {
        return JSONArray(list.map { it.toDatabaseJson() }).toString()
    }

    fun fromJson(list: String): List<Recommender> {
        val jsonArray = JSONArray(list)

        val result = mutableListOf<Recommender>()

        // Walks the array by index, and getJSONObject throws on any non-object element, failing
        // the whole read.
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            result += Recommender.fromJson(jsonObject)
        }

        return result
    }
}
