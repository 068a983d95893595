/*
 * Turns a list of vehicles into a JSON array string and back, using each vehicle's own JSON object
 * form.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Vehicle

class VehicleConverter {
    fun toJson(list: List<Vehicle>): String {
        return JSONArray(list.map { it.toJsonObject() }).toString()
    }

    /**
     * The text must be a JSON array, or JSONArray throws.
     */
    fun fromJson(list: String): List<Vehicle> {
        return JSONArray(list).mapJsonObjects { Vehicle(it) }
    }
}
