/*
 * Asks the server for the captcha address; an absent captcha_url leaves it null.
 */
package captchaapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface CaptchaApi {

    @GET("captcha-url")
    fun queryCaptchaUrl(): Single<CaptchaUrlResponse>
}

class CaptchaUrlResponse(
    @SerializedName("captcha_url") val captchaUrl: String? = null
)
