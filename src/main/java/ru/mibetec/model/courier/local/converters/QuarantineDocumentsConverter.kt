/*
 * Serializes quarantine documents to a JSON array string using each document's own JSON form, and
 * parses them back through Document.fromJson.
 */
package ru.mibetec.model.courier.local.converters

import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Quarantine

class QuarantineDocumentsConverter {
    fun toJson(documents: List<Quarantine.Document>): String {
        return JSONArray(documents.map { it.toJsonObject() }).toString()
    }

    /**
     * Stored rows read back only while fromJson accepts what toJsonObject writes.
     */
    fun fromJson(documents: String): List<Quarantine.Document> {
        return JSONArray(documents).mapJsonObjects { Quarantine.Document.fromJson(it) }
    }
}
