/*
 * Gson shapes of the district list, its entries, and the request that selects one district by its
 * server id.
 */
package districtapi

import com.google.gson.annotations.SerializedName

class DistrictsResponse(
    @SerializedName("districts") val districts: List<DistrictDto>
)

class DistrictDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("is_selected") val isSelected: Boolean = false
)

data class SelectDistrictRequest(
    @SerializedName("district_id") val districtId: Long
)
