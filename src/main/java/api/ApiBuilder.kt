package api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.network.interceptors.ApiResponseInterceptor
import ru.mibetec.base.model.network.interceptors.RetryInterceptor
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.utils.DownloadedFile
import settings.AppSettings
import settings.AuthorizationRouter

/**
 * Creates the Retrofit implementations of the API interfaces. Each request carries the session (header
 * "X-DV-Session", as the image loader sends it) and the user agent; each JSON response goes through
 * [ApiResponseInterceptor], which stores the server time and the renewed session and turns an error response
 * into an ApiException.
 *
 * The base URL is, in this order: the one given to the constructor (or to [build]), [AppSettings.baseUrl],
 * the URL chosen on the test-utils screen (settings.AuthorizationRouter, "api_override"), and the current
 * country's API URL; the [ApiType]'s path is added to it. [name]-like parameters name the API in the logs.
 */
class ApiBuilder @JvmOverloads constructor(
    private val countryProvider: CountryProvider? = null,
    private val sessionProvider: SessionProvider = SessionProvider(),
    private val globalErrorHandler: GlobalErrorHandlerContract = GlobalErrorHandler(),
    private val gsonConfigurator: GsonConfigurator? = null,
    private val context: Context? = null,
    private val baseUrl: String? = null,
    private val useSession: Boolean = true
) {

    private val gson: Gson by lazy {
        GsonBuilder().also { gsonConfigurator?.configure(it) }.create()
    }

    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(headersInterceptor())
            .addInterceptor(RetryInterceptor())
            .addInterceptor(ApiResponseInterceptor(sessionProvider, globalErrorHandler, useSession))
        builder.build()
    }

    private fun headersInterceptor() = Interceptor { chain ->
        val request = chain.request().newBuilder()
        if (useSession) sessionProvider.session?.takeIf { it.isNotEmpty() }?.let { request.header(HEADER_SESSION, it) }
        AppSettings.userAgent.takeIf { it.isNotEmpty() }?.let { request.header("User-Agent", it) }
        chain.proceed(request.build())
    }

    /** The host part of the base URL, with a trailing slash. */
    fun baseUrl(): String {
        val url = baseUrl
            ?: AppSettings.baseUrl
            ?: context?.let { AuthorizationRouter.getPreferences(it).getString(AuthorizationRouter.KEY_API_OVERRIDE, null) }
            ?: countryProvider?.country?.baseApiUrl
            ?: "${AppSettings.scheme()}://${AppSettings.defaultApiPrefix()}.${AppSettings.apiDomain()}"
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun <T> retrofit(api: Class<T>, apiType: ApiType?, url: String?, gson: Gson = this.gson): T {
        val root = url?.let { if (it.endsWith("/")) it else "$it/" } ?: baseUrl()
        return Retrofit.Builder()
            .baseUrl(root + (apiType?.path ?: ""))
            .client(client)
            .addConverterFactory(DownloadedFile.ConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(api)
    }

    fun <T : Any> create(api: KClass<T>, name: String? = null, customApiName: String? = null): T =
        retrofit(api.java, ApiType.NEW_2_x, null)

    @JvmOverloads
    fun <T> create(
        api: Class<T>,
        apiType: ApiType = ApiType.NEW_2_x,
        name: String? = null,
        tag: String? = null,
        description: String? = null
    ): T = retrofit(api, apiType, null)

    fun <T : Any> createApi(api: KClass<T>, name: String? = null): T = create(api, name)

    @JvmOverloads
    fun <T> createApi(
        api: Class<T>,
        apiType: ApiType = ApiType.NEW_2_x,
        name: String? = null,
        basePath: String? = null,
        customApiName: String? = null
    ): T = retrofit(api, apiType, null)

    fun <T : Any> createNamedApi(api: KClass<T>, name: String? = null): T = create(api, name)

    fun <T : Any> getApi(api: KClass<T>, name: String? = null): T = create(api, name)

    @JvmOverloads
    fun <T> createNewApi(api: Class<T>, apiTypeOverride: ApiType = ApiType.NEW_2_x, tag: String? = null): T =
        retrofit(api, apiTypeOverride, null)

    @JvmOverloads
    fun <T> createWithType(api: Class<T>, apiType: ApiType = ApiType.NEW_2_x, name: String? = null): T =
        retrofit(api, apiType, null)

    fun <T : Any> build(api: KClass<T>, name: String? = null): T = create(api, name)

    /** An API whose JSON is read and written by the Gson that [gsonBuilder] makes (with this app's settings added). */
    fun <T : Any> build(api: KClass<T>, name: String?, gsonBuilder: GsonBuilder): T =
        retrofit(api.java, ApiType.NEW_2_x, null, gsonBuilder.also { gsonConfigurator?.configure(it) }.create())

    @JvmOverloads
    fun <T> build(api: Class<T>, apiType: ApiType = ApiType.NEW_2_x, name: String? = null): T =
        retrofit(api, apiType, null)

    /** An API on its own [baseUrl] (a full URL, no ApiType path added). */
    fun <T> build(apiInterface: Class<T>, baseUrl: String, logsTag: String? = null): T =
        retrofit(apiInterface, null, baseUrl)

    companion object {
        const val HEADER_SESSION = "X-DV-Session"
    }
}
