package ru.mibetec.base.utils

import java.util.Locale

/**
 * Locale.US makes the result independent of the device locale, e.g. Turkish dotless i.
 */
fun String.lowercaseUs() = lowercase(Locale.US)
