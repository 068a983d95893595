package courier.bonus

import com.google.gson.annotations.SerializedName

/**
 * Single invited courier and amount of bonuses for screen with referral bonuses
 *
 * @property participationTillDatetime date and time when current bonus period will be ended for this invited courier
 * @property totalPossibleBonusesAmount total possible bonuses amount for this invited courier
 * @property totalReceivedBonusesAmount received bonuses number from this invited courier
 * @property totalPossibleBonusesPoints total possible bonuses amount points for this invited courier
 * @property totalReceivedBonusesPoints received bonuses points from this invited courier
 * @property targetOrdersCount amount of orders required to receive bonus
 * @property activeBonusCompletedOrdersCount amount of orders completed in scope of single bonus
 * @property activeBonusFulfillOrdersCount amount of orders that were fulfilled to get bonus
 * @property referralBonusParticipations list of bonus participations
 * @property uiComponent UI components with the bonus description.
 */
data class ReferralBonusDto(
    @SerializedName("courier_id")
    val courierId: Long?,
    @SerializedName("courier_name")
    val courierName: String?,
    @SerializedName("participation_till_datetime")
    val participationTillDatetime: String?,
    @SerializedName("total_possible_bonuses_amount")
    val totalPossibleBonusesAmount: String?,
    @SerializedName("total_received_bonuses_amount")
    val totalReceivedBonusesAmount: String?,
    @SerializedName("total_possible_bonuses_points")
    val totalPossibleBonusesPoints: String?,
    @SerializedName("total_received_bonuses_points")
    val totalReceivedBonusesPoints: String?,
    @SerializedName("target_orders_count")
    val targetOrdersCount: Int?,
    @SerializedName("active_bonus_completed_orders_count")
    val activeBonusCompletedOrdersCount: Int?,
    @SerializedName("active_bonus_fulfill_orders_count")
    val activeBonusFulfillOrdersCount: Int?,
    @SerializedName("referral_bonus_participations")
    val referralBonusParticipations: List<ReferralBonusParticipationDto>?,
    @SerializedName("ui_components")
    val uiComponent: ReferralBonusUiComponent?
)
