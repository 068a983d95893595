package ru.mibetec.base.utils

/** A value that may be absent, for Rx streams that cannot carry null. Another name of [ValueBox]. */
typealias Optional<T> = ValueBox<T>
