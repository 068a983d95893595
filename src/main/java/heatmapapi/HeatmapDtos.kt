/*
 * Gson shapes of two map layers, each keyed by H3 index: demand hexagons with a type, and price
 * surge hexagons with a coefficient.
 */
package heatmapapi

import com.google.gson.annotations.SerializedName

class DemandHexagonsResponse(
    @SerializedName("hexagons") val hexagons: List<DemandHexagonDto>? = null
)

class DemandHexagonDto(
    @SerializedName("h3_index") val h3Index: String? = null,
    @SerializedName("type") val type: String? = null
)

/**
 * Every parameter has a default, so an answer without max_possible_coefficient keeps 1.
 */
class PriceSurgeResponse(
    @SerializedName("hexagons") val hexagons: List<PriceSurgeHexagonDto>? = null,
    @SerializedName("max_possible_coefficient") val maxPossibleCoefficient: Float = 1f
)

class PriceSurgeHexagonDto(
    @SerializedName("h3_index") val h3Index: String? = null,
    @SerializedName("coefficient") val coefficient: String? = null
)
