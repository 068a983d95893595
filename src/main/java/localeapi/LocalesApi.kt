package localeapi

import io.reactivex.Completable
import io.reactivex.Single
import locales.LocalesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The languages the server offers and the courier's choice. Built with the tag "ServerLocaleApi".
 */
interface LocalesApi {

    @GET("locales")
    fun queryLocales(): Single<LocalesResponse>

    @POST("change-locale")
    fun changeLocale(@Body request: LocaleRequest): Completable
}
