/*
 * Retrofit endpoints that load the list of districts and send the courier's chosen district as a
 * SelectDistrictRequest.
 */
package districtapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DistrictApi {

    @GET("districts")
    fun fetch(): Single<DistrictsResponse>

    @POST("select-district")
    fun set(@Body request: SelectDistrictRequest): Completable
}
