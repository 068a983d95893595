package legacysession

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.mibetec.model.courier.local.models.User

/**
 * The user of an old session, asked of that session's server. Built with the tag "RestoreUserApi".
 */
interface UserApi {

    @GET("user")
    fun loadLegacyUser(@Query("user_id") userId: String, @Query("device_id") deviceId: String): Single<User>
}
