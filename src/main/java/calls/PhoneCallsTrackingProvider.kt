package calls

import io.reactivex.Completable
import schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.POST
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.disposeQuietly

/**
 * Reports to the server that the courier called a phone number of an order's point.
 */
class PhoneCallsTrackingProvider(private val api: PhoneCallsApi) {

    /**
     * Fire and forget: a failed report is only logged.
     */
    fun trackCall(phone: String, orderTransactionOnServerId: String) {
        api.trackCall(TrackCallRequest(phone = phone, transaction_id = orderTransactionOnServerId))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.logError("Call tracking failed", it) })
            .disposeQuietly()
    }
}

interface PhoneCallsApi {
    @POST("track-call")
    fun trackCall(@Body request: TrackCallRequest): Completable
}

/**
 * The property names are the JSON names.
 */
data class TrackCallRequest(
    val phone: String,
    val transaction_id: String,
)
