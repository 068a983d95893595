package ru.mibetec.map.base

import java.io.Serializable
import ru.mibetec.base.model.location.GeoPoint

/**
 * Serializing this works only if every GeoPoint in the list is serializable too.
 */
data class BasePolygon(
    val points: List<GeoPoint>,
    /**
     * A color int as made by Color.parseColor, with the alpha value as the first two hex digits.
     */
    val bgColorInt: Int
) : Serializable
