package selfemployedapi

import com.google.gson.JsonElement
import io.reactivex.Single
import retrofit2.http.POST

/**
 * Self-employment registration steps; the caller reloads the courier after each.
 */
interface SelfEmployedApi {

    @POST("confirm-self-employed-registration")
    fun confirmRegistration(): Single<JsonElement>

    @POST("confirm-self-employed-permissions")
    fun confirmPermissions(): Single<JsonElement>

    @POST("cancel-self-employment-request")
    fun cancelSelfEmploymentRequest(): Single<JsonElement>
}
