package heatmapapi

import io.reactivex.Single
import retrofit2.http.GET

/**
 * Map layers: demand and price surge, both as H3 hexagons.
 */
interface HeatmapApi {

    @GET("demand-hexagons")
    fun getDemandHexagons(): Single<DemandHexagonsResponse>

    @GET("price-surge-hexagons")
    fun getPriceSurgeHexagons(): Single<PriceSurgeResponse>
}
