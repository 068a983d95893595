/*
 * Complete bonus snapshot: every bonus group plus referral promo-code permission, code, rules link
 * and optional popup.
 */
package ru.mibetec.model.bonus.local

data class BonusState(
    val bonusGroups: List<BonusGroup>,
    val isApplyingReferralPromoCodeAllowed: Boolean,
    val referralPromoCode: String?,
    val referralProgramRulesDocumentUrl: String?,
    val referralProgramPopup: ReferralProgramPopup?
)
