/*
 * Maps each demand level to a fixed heat weight from 0 to 0.75.
 */
package ru.mibetec.model.heatmap

fun DemandPolygon.toWeight(): Float {
    return when (type) {
        DemandPolygonType.NO_DEMAND -> 0.0f
        DemandPolygonType.LOW_DEMAND -> 0.25f
        DemandPolygonType.HIGH_DEMAND -> 0.75f
    }
}
