package ru.mibetec.base.utils

/** The text without surrounding white space; null stays null. */
fun String?.normalized(): String? = this?.trim()
