package ru.mibetec.base.utils

/** The text without surrounding white space; null stays null. */
fun String?.normalized(): String? = this?.trim()

/** The string with its first character in title case ("monday" gives "Monday"). */
fun String.capitalizeFirst(): String = replaceFirstChar { it.titlecase() }
