package courier.bonus

import com.google.gson.annotations.SerializedName

/**
 * Request made for marking Referral Program Popup as viewed.
 */
data class MarkReferralProgramPopupViewedRequest(
    @SerializedName("courier_bonus_definition_id")
    val id: Int
)
