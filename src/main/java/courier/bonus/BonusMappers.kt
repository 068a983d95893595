/*
 * Converts the bonus state response and its nested DTOs into local models, throwing when a
 * required field is null or a value is not recognized. The top-level mapper maps each group, and
 * each group maps every one of its bonuses. A group that throws is logged and dropped, so one bad
 * group or bonus does not fail the whole state, but a failing referral popup does.
 */
package courier.bonus

import org.joda.time.DateTime
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.bonus.local.Bonus
import ru.mibetec.model.bonus.local.BonusGroup
import ru.mibetec.model.bonus.local.BonusState
import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.BonusType
import ru.mibetec.model.bonus.local.FulfillCalendarPeriod
import ru.mibetec.model.bonus.local.ReferralProgramPopup

fun BonusStateResponse.toLocalBonusState(): BonusState {
    return BonusState(
        bonusGroups = bonusGroups
            ?.mapNotNull {
                // Catching Throwable also covers the NullPointerException from the !! checks and
                // the IllegalStateException from error() in the group and bonus mappers.
                try {
                    it.toLocalBonusGroup()
                } catch (t: Throwable) {
                    Log.logError("Cannot parse bonus group", t)
                    null
                }
            }
            .orEmpty(),
        isApplyingReferralPromoCodeAllowed = isApplyingReferralPromoCodeAllowed.orDefault(),
        referralProgramRulesDocumentUrl = referralProgramRulesDocumentUrl.nullIfBlankOrEmpty(),
        referralPromoCode = referralPromoCode.nullIfBlankOrEmpty(),
        referralProgramPopup = referralProgramPopup?.toLocalReferralPopup()
    )
}

fun BonusGroupDto.toLocalBonusGroup(): BonusGroup {
    // Matches the type string to a BonusType name, ignoring case; a null or unmatched type throws,
    // e.g. "Unknown type: null".
    val type = BonusType.values().firstOrNull { type.equals(it.name, ignoreCase = true) } ?: error("Unknown type: $type")

    // A null or blank period is allowed and gives null; a non-blank value that names no constant
    // throws.
    val fulfillCalendarPeriod = fulfillCalendarPeriod.takeIf { !it.isNullOrBlank() }?.let { period ->
        FulfillCalendarPeriod.values().firstOrNull { it.name.equals(period, ignoreCase = true) }
            ?: error("Unknown fulfillCalendarPeriod: $period")
    }

    // Joda's DateTime constructor parses ISO-8601 text and throws on other formats.
    val fulfillFromDatetime = fulfillFromDatetime?.let { DateTime(it) }
    val fulfillTillDatetime = fulfillTillDatetime?.let { DateTime(it) }

    // Ensure that DTO values are accessible
    val totalEarningsCurrencyRequired = totalEarningsCurrency!!.toBigDecimal()
    val totalEarningsPointsRequired = totalEarningsPoints!!.toBigDecimal()
    val completedOrdersCountRequired = completedOrdersCount!!
    val totalOrdersCountRequired = totalOrdersCount!!

    // The description is required: a missing ui component, a missing description or a null
    // template result throws here.
    val description = uiComponent?.description?.toApiTemplate()!!

    // Every bonus is mapped before the emptiness check, so one bad bonus throws for the whole
    // group; a null or empty list also throws.
    return bonuses?.map { it.toLocalBonus() }
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            BonusGroup(
                type = type,
                period = fulfillCalendarPeriod,
                fulfillFromDatetime = fulfillFromDatetime,
                fulfillTillDatetime = fulfillTillDatetime,
                totalEarningsCurrency = totalEarningsCurrencyRequired,
                totalEarningsPoints = totalEarningsPointsRequired,
                totalOrdersCount = totalOrdersCountRequired,
                completedOrdersCount = completedOrdersCountRequired,
                description = description,
                additionalDescriptionHtml = additionalDescriptionHtml,
                bonuses = it
            )
        }
        ?: error("There has to be at least one bonus inside bonus group")
}

/**
 * Amounts must be present and parse as decimals, e.g. "12.50" becomes 12.50; a null or non-numeric
 * string throws.
 */
fun BonusDto.toLocalBonus(): Bonus {
    // Ensure that DTO values are accessible
    val amountCurrencyRequired = amountCurrency!!.toBigDecimal()
    val amountPointsRequired = amountPoints!!.toBigDecimal()
    val ordersCountRequired = ordersCount!!

    // Uses first, so a null or unknown status throws NoSuchElementException with no custom
    // message.
    val status = BonusStatus.values().first { status.equals(it.name, ignoreCase = true) }
    // A zero time limit maps to null, the same as a missing one.
    val timeToFulfill = timeAfterApprovalToFulfillSeconds?.takeIf { it != 0 }
    val fulfillTillDatetime = fulfillTillDatetime?.let { DateTime(it) }
    val fulfilledDatetime = fulfilledDatetime?.let { DateTime(it) }
    return Bonus(
        amountCurrency = amountCurrencyRequired,
        amountPoints = amountPointsRequired,
        ordersCount = ordersCountRequired,
        status = status,
        timeAfterApprovalToFulfillSeconds = timeToFulfill,
        fulfillTillDatetime = fulfillTillDatetime,
        fulfilledDatetime = fulfilledDatetime
    )
}

/**
 * All three fields are required; a missing one throws with a message naming it.
 */
fun ReferralProgramPopupDto.toLocalReferralPopup(): ReferralProgramPopup {
    return ReferralProgramPopup(
        id = id
            ?: error("Field 'courier_bonus_definition_id' should exist in JSON model"),
        title = components?.title?.toApiTemplate()
            ?: error("Unable to build ApiTemplate for ReferralProgramPopupDto#components#title: $components"),
        text = components?.text?.toApiTemplate()
            ?: error("Unable to build ApiTemplate for ReferralProgramPopupDto#components#text: $components")
    )
}
