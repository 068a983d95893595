package clientconfig

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface AppClientConfigApi {

    @GET("client-config")
    fun queryConfig(): Single<AppClientConfigResponse>
}

/**
 * config is a JSON array of entries that the resource parses itself.
 */
class AppClientConfigResponse(
    @SerializedName("config") val config: JsonElement? = null
)
