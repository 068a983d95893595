/*
 * Posts an ApplicationPermissions body, holding a device application id and a location permission
 * value, to set-application-permissions; the Completable signals only success or failure.
 */
package permissions

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface SetApplicationPermissionsApi {

    @POST("set-application-permissions")
    fun setApplicationPermissions(@Body permissions: ApplicationPermissions): Completable
}

/**
 * The property names are the JSON names.
 */
data class ApplicationPermissions(
    val device_application_id: String,
    val location_permission: String
)
