package geocoderapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Server side geocoding, used when the app config turns it on instead of the device's Geocoder.
 */
interface GeocoderApi {

    @GET("geocode")
    fun geocode(@Query("address") address: String): Single<GeocodeResponse>

    @GET("reverse-geocode")
    fun reverseGeocode(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<ReverseGeocodeResponse>
}

class GeocodeResponse(
    @SerializedName("geo_point") val geoPoint: GeoPoint? = null
)

class ReverseGeocodeResponse(
    @SerializedName("geo_points") val geoPoints: List<GeoPoint>? = null
)
