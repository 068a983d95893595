/*
 * Room converters store HelpType as its name; a null or unknown name reads back as null.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.TypeConverter

class HelpTypeMapper {

    @TypeConverter
    fun typeToName(type: HelpType?): String? = type?.name

    @TypeConverter
    fun nameToType(name: String?): HelpType? = HelpType.values().firstOrNull { it.name == name }

}
