package courier.bonus

import com.google.gson.annotations.SerializedName

/**
 * Bonus participations details within a single bonus.
 *
 * @property participationStatus status of bonus participation
 * @property updateDatetime date and time when participation status changed
 * @property participationTillDatetime date and time when the participation expires
 * @property bonusAmount bonus amount
 * @property bonusPoints bonus amount in points
 * @property targetOrdersCount amount of orders required to receive bonus
 */
data class ReferralBonusParticipationDto(
    @SerializedName("participation_status")
    val participationStatus: String?,
    @SerializedName("update_datetime")
    val updateDatetime: String?,
    @SerializedName("participation_till_datetime")
    val participationTillDatetime: String?,
    @SerializedName("bonus_amount")
    val bonusAmount: String?,
    @SerializedName("bonus_points")
    val bonusPoints: String?,
    @SerializedName("target_orders_count")
    val targetOrdersCount: Int?,
)
