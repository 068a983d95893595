package remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.mibetec.base.utils.CertificateResponse

/**
 * The vehicle registration certificate image (Base64 in the image field).
 */
interface VehicleImageRegistrationApi {

    @GET("vehicle-registration-certificate")
    fun download(@Query("vehicle_id") id: String): Single<CertificateResponse>
}
