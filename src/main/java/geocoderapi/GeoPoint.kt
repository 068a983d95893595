package geocoderapi

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.geocoder.GeocoderResult

/**
 * A place found by the server geocoder.
 */
class GeoPoint(
    @SerializedName("address") val address: String? = null,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)

object GeoPointMapper {

    /**
     * A point without an address text keeps an empty address.
     */
    fun toGeocoderResult(point: GeoPoint): GeocoderResult =
        GeocoderResult(point.address ?: "", point.latitude, point.longitude)
}
