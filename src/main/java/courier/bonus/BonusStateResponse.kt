/*
 * Top-level body of the bonus state request as Gson reads it, extending BaseResponse;
 * toLocalBonusState turns it into the local BonusState, keeping only groups that map without
 * error.
 */
package courier.bonus

import com.google.gson.annotations.SerializedName
import api.BaseResponse

data class BonusStateResponse(
    @SerializedName("courier_bonus_groups")
    val bonusGroups: List<BonusGroupDto>?,
    @SerializedName("is_applying_referral_promo_code_allowed")
    val isApplyingReferralPromoCodeAllowed: kotlin.Boolean?,
    @SerializedName("referral_promo_code")
    val referralPromoCode: String?,
    @SerializedName("referral_program_rules_document_url")
    val referralProgramRulesDocumentUrl: String?,
    @SerializedName("referral_program_popup")
    val referralProgramPopup: ReferralProgramPopupDto?
) : BaseResponse()
