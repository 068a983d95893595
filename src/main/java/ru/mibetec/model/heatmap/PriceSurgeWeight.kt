/*
 * Sorts a coefficient into three weights by splitting the range from 1 up to the ceiling into
 * thirds.
 */
package ru.mibetec.model.heatmap

fun PriceSurgePolygon.toSurgeWeight(maxPossibleCoefficient: Float): Float {
    // Example: a ceiling of 4 gives thresholds 2.0 and 3.0, so coefficient 2.5 weighs 0.35; a
    // ceiling of 1 makes both thresholds 1.0.
    val cyanCoefficientThreshold = 1.0 + (maxPossibleCoefficient - 1) / 3
    val redCoefficientThreshold = 1.0 + (maxPossibleCoefficient - 1) / 3 * 2.0

    return when {
        coefficient <= cyanCoefficientThreshold -> 0.15f
        coefficient <= redCoefficientThreshold -> 0.35f
        else -> 0.65f
    }
}
