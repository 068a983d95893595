/*
 * Computes the Euclidean distance between two points, summing the squares in double precision and
 * returning a Float.
 */
package ru.mibetec.base.utils

import kotlin.math.sqrt

object DistanceCalculator {
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        sqrt((x1 - x2) * (x1 - x2) + (y1 - y2).toDouble() * (y1 - y2)).toFloat()
}
