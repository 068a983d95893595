/*
 * Describes the courier's pass documents and moves them to and from JSON. Document.fromJson picks
 * the subclass by whether requisite_name is present. Each subclass's toJson writes the same keys
 * back, with Local adding requisite_name, so a document written by toJson reads back as the same
 * subclass.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getStringOrNull

/**
 * The courier's pass documents: an explanation and the documents to download ([Document.Remote]) or to fill in,
 * sign and upload ([Document.Local], stored under [Document.Local.requisiteName]).
 */
data class Quarantine(
    val description: String?,
    val documents: List<Document>?,
) {
    /**
     * Sealed, so a when over Document covers Remote and Local without an else branch.
     */
    sealed class Document {
        abstract val id: String
        abstract val title: String
        abstract val fileName: String

        abstract fun toJson(): JSONObject

        /**
         * Delegates to toJson, so both give the same object.
         */
        fun toJsonObject(): JSONObject = toJson()

        data class Remote(
            override val id: String,
            override val title: String,
            override val fileName: String,
        ) : Document() {
            override fun toJson(): JSONObject = buildJsonObject {
                put("id", id)
                put("title", title)
                put("file_name", fileName)
            }
        }

        data class Local(
            override val id: String,
            override val title: String,
            override val fileName: String,
            val requisiteName: String,
        ) : Document() {
            override fun toJson(): JSONObject = buildJsonObject {
                put("id", id)
                put("title", title)
                put("file_name", fileName)
                put("requisite_name", requisiteName)
            }
        }

        companion object {
            /** A document with a "requisite_name" is one the courier uploads. */
            fun fromJson(json: JSONObject): Document {
                // A missing requisite_name makes a Remote; id, title and file_name are required
                // for both kinds and throw when absent.
                val requisiteName = json.getStringOrNull("requisite_name")
                return if (requisiteName != null) {
                    Local(json.getString("id"), json.getString("title"), json.getString("file_name"), requisiteName)
                } else {
                    Remote(json.getString("id"), json.getString("title"), json.getString("file_name"))
                }
            }
        }
    }
}
