package ru.mibetec.base.utils

import java.util.Locale

/**
 * Locale.US makes the result independent of the device locale, e.g. Turkish dotless i.
 */
fun String.lowercaseUs() = lowercase(Locale.US)

/** An enum constant's name as the API spells it (see [EnumNames]). */
fun String.toApiName(): String = EnumNames.toApiName(this)

/**
 * The names of enum constants as the API and analytics spell them: lower case (US rules), e.g. IN_PROGRESS
 * becomes "in_progress".
 */
object EnumNames {

    @JvmStatic
    fun format(name: String): String = name.lowercaseUs()

    @JvmStatic
    fun formatName(name: String): String = format(name)

    @JvmStatic
    fun toApiName(name: String): String = format(name)

    @JvmStatic
    fun toServerName(name: String): String = format(name)

    @JvmStatic
    fun normalize(name: String): String = format(name)

    /** IN_PROGRESS becomes "inProgress". */
    @JvmStatic
    fun toCamelCase(name: String): String = name.lowercaseUs().split('_').filter { it.isNotEmpty() }
        .mapIndexed { index, part -> if (index == 0) part else part.replaceFirstChar { it.uppercaseChar() } }
        .joinToString("")
}
