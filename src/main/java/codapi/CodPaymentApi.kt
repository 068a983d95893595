package codapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Cash on delivery: choosing how the recipient pays, polling the payment, sharing its link and
 * the Tap to Go access code.
 */
interface CodPaymentApi {

    @POST("choose-payment-type")
    fun choosePaymentType(@Body request: ChoosePaymentTypeRequest): Single<CodPaymentDto>

    @GET("cod-payment-status")
    fun queryCodPaymentStatus(@Query("id") id: Int): Single<CodPaymentStatusResponse>

    @POST("share-cod-payment")
    fun share(@Body request: ShareCodPaymentRequest): Completable

    @POST("save-tap-to-go-access-code")
    fun saveTapToGoAccessCode(@Body request: TapToGoAccessCodeRequest): Completable
}
