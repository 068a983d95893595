/*
 * Vehicle calls: one GET lists the vehicle types, and three POSTs add, edit and delete a vehicle,
 * each returning only success or failure.
 */
package remote

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The courier's vehicles and the vehicle types to choose from.
 */
interface VehicleApi {

    @GET("vehicle-types")
    fun queryVehicleTypes(): Single<VehicleTypesResponse>

    @POST("add-vehicle")
    fun add(@Body request: AddVehicleRequest): Completable

    @POST("edit-vehicle")
    fun edit(@Body request: EditVehicleRequest): Completable

    @POST("delete-vehicle")
    fun deleteVehicleById(@Body request: DeleteVehicleRequest): Completable
}

/**
 * types holds the top level; each VehicleTypeDto may hold its own subtypes.
 */
class VehicleTypesResponse(
    @SerializedName("types") val types: List<VehicleTypeDto>
)
