package courierapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.mibetec.model.courieractivity.remote.SetCourierActivityBody

/**
 * Location and activity reporting, and the intervals the server wants for it.
 */
interface CourierActivityApi {

    @GET("courier-activity-config")
    fun queryCourierActivityConfig(): Single<CourierActivityConfigResponse>

    @POST("set-courier-activity")
    fun update(@Body body: SetCourierActivityBody): Completable
}
