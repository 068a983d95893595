package courier.bonus

import com.google.gson.annotations.SerializedName

import api.BaseResponse

/**
 * Response with referral bonuses of invited couriers.
 *
 * @property courierReferralBonuses list of single couriers, total amount of possible bonuses and earned bonuses from them
 * @property currentPageNumber current page number for pagination
 * @property totalPagesCount total pages count for pagination
 * @property totalReferralCouriersCount number of all invited couriers
 */
data class ReferralBonusesResponse(
    @SerializedName("courier_referral_bonuses")
    val courierReferralBonuses: List<ReferralBonusDto>?,
    @SerializedName("current_page_number")
    val currentPageNumber: Int?,
    @SerializedName("total_pages_count")
    val totalPagesCount: Int?,
    @SerializedName("total_referral_couriers_count")
    val totalReferralCouriersCount: Int?
) : BaseResponse()
