package checkinapi

import com.google.gson.JsonElement
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Check-in at an order's point: plain, with the recipient's code, or with a photo, and the photo
 * uploads of back payment and cash on delivery. Each answers with the updated order.
 */
interface CheckInApi {

    @POST("check-in")
    fun checkInSimple(@Body request: CheckInRequest): Single<CheckInResponse>

    @POST("check-in-with-code")
    fun checkInWithCode(@Body request: CheckInWithCodeRequest): Single<CheckInResponse>

    @POST("check-in-with-photo")
    fun checkInWithPhoto(@Body request: CheckInWithPhotoRequest): Single<CheckInResponse>

    @POST("dispatch-sms-code")
    fun dispatchSmsCode(@Body request: DispatchSmsCodeRequest): Single<JsonElement>

    @POST("upload-back-payment-photo")
    fun uploadBackPaymentPhoto(@Body request: UploadBackPaymentPhotoRequest): Single<CheckInResponse>

    @POST("upload-cod-payment-photo")
    fun uploadCodPaymentPhoto(@Body request: UploadCodPaymentPhotoRequest): Single<CheckInResponse>
}
