package ru.mibetec.base.model.location

import java.io.Serializable
import org.json.JSONObject

/**
 * A point on the map: latitude and longitude in degrees.
 */
data class GeoPoint(
    val lat: Double,
    val lon: Double
) : Serializable {

    constructor() : this(0.0, 0.0)

    /** Read from {"lat": .., "lon": ..}. */
    constructor(json: JSONObject) : this(json.getDouble("lat"), json.getDouble("lon"))
}
