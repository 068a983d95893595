package ru.mibetec.base.utils

/**
 * A "holder" for a [value]
 */
class ValueBox<T>(val value: T? = null)
