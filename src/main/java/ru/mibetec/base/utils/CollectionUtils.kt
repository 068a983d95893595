/*
 * Small list helpers plus a timing wrapper. measure always runs its block once. When AppSettings
 * enables measuring, it also logs the thread name and the elapsed Joda Duration under the MEASURE
 * tag, once before the block and once after it.
 */
package ru.mibetec.base.utils

import android.util.Log
import java.util.ArrayList
import org.joda.time.Duration
import org.joda.time.Instant
import settings.AppSettings

/**
 * Folds the list starting from an empty list.
 */
fun <T> List<T>.fold(operation: (List<T>, T) -> List<T>): List<T> {
    // The fold starts from an empty list, so operation builds the result from nothing; appending
    // each element, for example, reproduces the input.
    var result = emptyList<T>()
    for (element in this) {
        result = operation(result, element)
    }
    return result
}

fun <T> List<T>.indexOfOrNull(item: T): Int? {
    val i = indexOf(item)
    return if (i >= 0) i else null
}

fun <T> prepend(head: T?, tail: List<T>): List<T> {
    val r = ArrayList<T>(tail.size + 1)
    // A null head is dropped, giving a list with only the elements of tail.
    if (head != null) {
        r.add(head)
    }
    r.addAll(tail)
    return r
}

inline fun <T> measure(message: String, block: () -> T) =
    if (AppSettings.instance.isMeasuringEnabled()) {
        val start = Instant.now()
        Log.d(
            "MEASURE",
            message + "... " + Thread.currentThread().name
        )
        val result = block()
        val end = Instant.now()
        Log.d(
            "MEASURE",
            message + ": " + Duration(
                start,
                end
            ).toString() + ", " + Thread.currentThread().name
        )
        result
    } else {
        // With measuring off, nothing is logged and the block's result is returned unchanged.
        block()
    }
