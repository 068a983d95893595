/*
 * Turns a list of requisites into a JSON array string and back, using each requisite's own JSON
 * object form.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Requisite

class RequisiteConverters {
    fun toJson(list: List<Requisite>): String {
        return JSONArray(list.map { it.toJsonObject() }).toString()
    }

    /**
     * The text must be a JSON array, or JSONArray throws.
     */
    fun fromJson(list: String): List<Requisite> {
        return JSONArray(list).mapJsonObjects { Requisite(it) }
    }
}
