/*
 * A region as the server sends it: id, name, coordinates and time zone, given as an offset in
 * seconds and as a name, each null when absent.
 */
package regionapi

import com.google.gson.annotations.SerializedName

class RegionDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("timezone_offset_seconds") val timezoneOffsetSeconds: Int? = null,
    @SerializedName("timezone_name") val timezoneName: String? = null
)
