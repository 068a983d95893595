package courier.bonus

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * Single invited courier bonus UI components.
 *
 * @property description template with the bonus description.
 */
data class ReferralBonusUiComponent(
    @SerializedName("referral_bonus_description")
    val description: ApiTemplateDto?
)
