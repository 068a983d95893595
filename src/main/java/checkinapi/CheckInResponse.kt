package checkinapi

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * The answer to a check-in or a payment photo: the order as the server now holds it (absent when
 * nothing changed), the server time of that state, extra counters (orders_count) and an optional
 * message to show the courier.
 */
class CheckInResponse(
    @SerializedName("order") val order: JsonObject? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("extra") val extra: JsonElement? = null,
    @SerializedName("notification") val notification: Notification? = null
) {

    class Notification(
        @SerializedName("ui_components") val components: Components? = null
    )

    /**
     * The message's title and text templates.
     */
    class Components(
        @SerializedName("title") val title: ApiTemplateDto? = null,
        @SerializedName("text") val text: ApiTemplateDto? = null
    )
}
