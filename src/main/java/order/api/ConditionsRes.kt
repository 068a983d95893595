package order.api

import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory

data class ConditionsRes(
    @ib.c_2("penalties")
    private var notification: Notification? = null
) {

    data class Components(
        @ib.c_2("penalties")
        var penalties: List<ApiTemplateDto>
    )

    data class Notification(
        @ib.c_2("ui_components")
        var components: Components
    )

    /**
     * A missing notification gives an empty list, and penalties the factory maps to null are
     * dropped, so the result can be shorter.
     */
    fun toTemplates() = (notification?.components?.penalties ?: listOf())
        .mapNotNull { apiTemplate ->
            ApiTemplateFactory.create(apiTemplate)
        }
}
