/*
 * Retrofit endpoints for the courier's account; every call except account deletion answers with
 * the full CourierWithRelations, so callers can refresh their stored courier from any of them.
 */
package courierapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * The courier's own account: loading it, logging in, registering and the working switches.
 */
interface CourierApi {

    @GET("courier")
    fun load(@Query("device_id") deviceId: String): Single<CourierWithRelations>

    @POST("login")
    fun login(@Body request: LoginRequest): Single<CourierWithRelations>

    /**
     * Takes a free-form map, so the caller chooses the field names sent as the request body's
     * keys.
     */
    @POST("register")
    fun register(@Body params: Map<String, String>): Single<CourierWithRelations>

    @POST("change-working-state")
    fun changeWorkingState(@Body request: ChangeWorkingStateRequest): Single<CourierWithRelations>

    @POST("change-auto-assign-in-taxi-mode-state")
    fun changeAutoAssignInTaxiModeState(
        @Body request: ChangeAutoAssignInTaxiModeStateRequest
    ): Single<CourierWithRelations>

    /**
     * Completable: success carries no body, only completion or an error.
     */
    @POST("delete-courier-account")
    fun deleteCourierAccount(@Body request: DeleteCourierAccountRequest): Completable
}
