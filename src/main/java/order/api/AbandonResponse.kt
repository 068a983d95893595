/*
 * Response to abandoning an order, holding an optional rating notification whose message DTO is
 * turned into a UI template.
 */
package order.api

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory

data class AbandonResponse(
    @SerializedName("rating_notification")
    private var notification: Notification? = null
) {

    data class Notification(
        @SerializedName("ui_components")
        var components: Components? = null
    )

    data class Components(
        @SerializedName("message")
        var message: ApiTemplateDto
    )

    /**
     * Returns null if notification, components or message is missing; otherwise returns whatever
     * ApiTemplateFactory.create gives for the message.
     */
    fun toTemplate() = notification?.components?.message?.let { ApiTemplateFactory.create(it) }
}
