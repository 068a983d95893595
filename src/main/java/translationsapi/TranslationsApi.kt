/*
 * Fetches the server texts changed since a given time; each item pairs a text code with its value,
 * and either may be absent.
 */
package translationsapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Server texts changed since the given time.
 */
interface TranslationsApi {

    /**
     * since is sent as the caller's text without any formatting here.
     */
    @GET("translations")
    fun query(@Query("since") since: String): Single<TranslationsResponse>
}

class TranslationsResponse(
    @SerializedName("translations") val translations: List<TranslationDto>
)

class TranslationDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("value") val value: String? = null
)
