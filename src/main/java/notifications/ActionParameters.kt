/*
 * Defines the parameter shapes a notification action can carry, as Gson-serialized subclasses with
 * fixed JSON keys.
 */
package notifications

import com.google.gson.annotations.SerializedName

/**
 * Параметры, необходимые для обработки действия из уведомления
 */
sealed class ActionParameters {

    class EmptyParameters() : ActionParameters()

    /**
     * msg is a plain constructor argument, so the annotated message field below holds it and Gson
     * writes it under "message".
     */
    class TitleMessageParameters(
        @SerializedName("title") val title: String,
        msg: String
    ) : ActionParameters() {
        @SerializedName("message")
        val message: String = msg
    }

    class OrderPointParameters(
        @SerializedName("orderId") val orderId: String,
        @SerializedName("pointId") val pointId: String
    ) : ActionParameters()
}
