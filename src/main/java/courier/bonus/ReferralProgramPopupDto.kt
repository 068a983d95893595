package courier.bonus

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * Popup with information about the referral program.
 *
 * @property id bonus definition id.
 * @property components UI components: popup title and text.
 */
data class ReferralProgramPopupDto(
    @SerializedName("courier_bonus_definition_id")
    val id: Int?,
    @SerializedName("ui_components")
    val components: Components?
) {

    /**
     * Either template may be absent, so callers must handle a null title or text.
     */
    data class Components(
        @SerializedName("title")
        val title: ApiTemplateDto?,
        @SerializedName("text")
        val text: ApiTemplateDto?
    )
}
