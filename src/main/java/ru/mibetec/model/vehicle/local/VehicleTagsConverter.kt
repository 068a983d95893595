/*
 * Converts tag lists to and from a JSON array of tag names, keeping list order.
 */
package ru.mibetec.model.vehicle.local

import org.json.JSONArray

class VehicleTagsConverter {

    fun toJson(tags: List<VehicleTag>): String {
        return JSONArray().apply {
            tags.forEach {
                put(it.name)
            }
        }.toString()
    }

    fun fromJson(value: String?): List<VehicleTag> {
        // Null gives an empty list; malformed JSON makes JSONArray throw JSONException; names that
        // match no tag become UNKNOWN.
        return if (value == null) {
            emptyList()
        } else {
            val array = JSONArray(value)
            ArrayList<VehicleTag>(array.length()).apply {
                for (i in 0 until array.length()) {
                    add(VehicleTag.fromString(array.getString(i)))
                }
            }
        }
    }
}
