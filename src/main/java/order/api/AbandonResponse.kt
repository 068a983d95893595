package order.api

import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory

data class AbandonResponse(
    @ib.c_2("rating_notification")
    private var notification: Notification? = null
) {

    data class Notification(
        @ib.c_2("ui_components")
        var components: Components? = null
    )

    data class Components(
        @ib.c_2("message")
        var message: ApiTemplateDto
    )

    /**
     * Null when the notification, its components or the message is missing; otherwise the message
     * goes through ApiTemplateFactory.
     */
    fun toTemplate() = notification?.components?.message?.let { ApiTemplateFactory.create(it) }
}
