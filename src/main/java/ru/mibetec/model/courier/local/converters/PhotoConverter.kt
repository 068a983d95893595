/*
 * Stores photos as a JSON array of objects that hold the type's enum name under "type" and the url
 * under "url", and reads that shape back into Photo values.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Photo

class PhotoConverter {
    fun toJson(photos: List<Photo>): String {
        val array = JSONArray(photos.map {
            JSONObject().apply {
                put("type", it.type.name)
                put("url", it.url)
            }
        })
        return array.toString()
    }
    /**
     * Both keys must be present and the type must exactly match a Photo.Type constant, or
     * getString or valueOf throws.
     */
    fun fromJson(type: String): List<Photo> = JSONArray(type).mapJsonObjects {
        Photo(Photo.Type.valueOf(it.getString("type")), it.getString("url"))
    }
}
