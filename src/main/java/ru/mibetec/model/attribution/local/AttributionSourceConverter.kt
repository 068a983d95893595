/*
 * Stores the source enum as its name. On read, the name is matched case-insensitively, and both
 * null and unmatched names give null.
 */
package ru.mibetec.model.attribution.local

import androidx.room.TypeConverter

class AttributionSourceConverter {
    @TypeConverter
    fun toDatabaseValue(type: AttributionSource?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun fromDatabaseValue(typeName: String?): AttributionSource? {
        return typeName?.let { value ->
            AttributionSource.values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
