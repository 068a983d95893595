package serverconfig

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The server side app config, built with the tag "AppServerConfigApi".
 */
interface ApiService {

    @GET("config")
    fun queryConfig(): Single<ConfigResponse>
}

class ConfigResponse(
    @SerializedName("config") val config: ConfigDto
)
