/*
 * Unwraps the penalty template DTOs from the abandoning-conditions response and turns them into UI
 * templates.
 */
package order.api

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory

data class ConditionsRes(
    @SerializedName("penalties")
    private var notification: Notification? = null
) {

    data class Components(
        @SerializedName("penalties")
        var penalties: List<ApiTemplateDto>
    )

    data class Notification(
        @SerializedName("ui_components")
        var components: Components
    )

    /**
     * A missing notification gives an empty list; DTOs for which the factory returns null are
     * dropped, so three DTOs with one unsupported give two templates.
     */
    fun toTemplates() = (notification?.components?.penalties ?: listOf())
        .mapNotNull { apiTemplate ->
            ApiTemplateFactory.create(apiTemplate)
        }
}
