/*
 * Turns a referral bonus DTO into the local ReferralBonus model. The courier id is the only field
 * it requires. Each other missing field gets a default: an empty name, zero amounts and counts, a
 * target of one order, an empty participation list, and null dates and description.
 */
package courier.bonus

import java.math.BigDecimal

import org.joda.time.DateTime

import ru.mibetec.base.model.templates.remote.ApiTemplateFactory
import ru.mibetec.model.bonus.local.ReferralBonus

/**
 * Used when target_orders_count is absent; the completed and fulfilled counts fall back to 0
 * instead.
 */
private const val DEFAULT_TARGET_ORDERS_COUNT = 1

/**
 * Maps remote model to a local model.
 *
 * @param indexInResponse index of model in response.
 * @return local model.
 */
fun ReferralBonusDto.toReferralBonus(indexInResponse: Int): ReferralBonus {
    // A missing courier id throws NullPointerException. Null amount strings become zero, while
    // non-numeric ones throw NumberFormatException from toBigDecimal.
    return ReferralBonus(
        indexInResponse = indexInResponse,
        courierId = courierId!!,
        courierName = courierName ?: "",
        participationTillDatetime = participationTillDatetime?.let { DateTime(it) },
        totalPossibleBonusesAmount = totalPossibleBonusesAmount?.toBigDecimal() ?: BigDecimal.ZERO,
        totalReceivedBonusesAmount = totalReceivedBonusesAmount?.toBigDecimal() ?: BigDecimal.ZERO,
        totalPossibleBonusesPoints = totalPossibleBonusesPoints?.toBigDecimal() ?: BigDecimal.ZERO,
        totalReceivedBonusesPoints = totalReceivedBonusesPoints?.toBigDecimal() ?: BigDecimal.ZERO,
        targetOrdersCount = targetOrdersCount ?: DEFAULT_TARGET_ORDERS_COUNT,
        activeBonusCompletedOrdersCount = activeBonusCompletedOrdersCount ?: 0,
        activeBonusFulfillOrdersCount = activeBonusFulfillOrdersCount ?: 0,
        referralBonusParticipations = (referralBonusParticipations ?: listOf()).map {
            // Participations keep their response order; a null list gives an empty one.
            it.toReferralBonusParticipation()
          },
        description = uiComponent?.description?.let {
            // The template is built only when both uiComponent and its description are present;
            // otherwise description is null.
            ApiTemplateFactory.create(
                dto = it
            )
        }
    )
}
