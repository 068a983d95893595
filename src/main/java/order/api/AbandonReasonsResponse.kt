/*
 * Turns the raw reasons array of the abandon-reasons response into AbandonReason objects.
 */
package order.api

import com.google.gson.annotations.SerializedName

import org.json.JSONObject
import ru.mibetec.model.order.local.AbandonReason

class AbandonReasonsResponse {

    @SerializedName("reasons")
    private var rawReasons: com.google.gson.JsonArray? = null

    /**
     * Null when the reasons field is absent; each read maps the array again, and each element goes
     * through its JSON text into org.json for fromJson.
     */
    val reasons: List<AbandonReason>?
        get() = rawReasons?.map {
            AbandonReason.fromJson(
                JSONObject(
                    it.asJsonObject.toString()
                )
            )
        }
}
