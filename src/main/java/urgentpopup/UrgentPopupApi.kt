package urgentpopup

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The urgent order popup: shown, or the suitable order turned down.
 */
interface UrgentPopupApi {

    @POST("mark-urgent-popup-displayed")
    fun markPopupDisplayed(@Body request: PopupRequest): Completable

    @POST("reject-suitable-order")
    fun rejectSuitableOrder(@Body request: PopupRequest): Completable
}

data class PopupRequest(
    @SerializedName("popup_id") val popupId: String
)
