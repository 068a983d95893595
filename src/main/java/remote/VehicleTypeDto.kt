/*
 * Vehicle types and models as the server sends them; every field is null when absent, so code that
 * walks subtypes recursively has to treat a null list as having none.
 */
package remote

import com.google.gson.annotations.SerializedName

/**
 * A vehicle type of vehicle-types; subtypes nest to any depth.
 */
class VehicleTypeDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("is_transport_type") val isTransportType: Boolean? = null,
    @SerializedName("sort_order") val sortOrder: Int? = null,
    @SerializedName("models") val models: List<VehicleModelDto>? = null,
    @SerializedName("subtypes") val subtypes: List<VehicleTypeDto>? = null
)

/**
 * A model's tonnage is an integer, while its volume stays a string.
 */
class VehicleModelDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("tonnage") val tonnage: Int? = null,
    @SerializedName("volume") val volume: String? = null
)
