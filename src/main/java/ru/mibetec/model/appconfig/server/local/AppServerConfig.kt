/*
 * Holds the app configuration that the server sends, as one Room row whose constructor properties
 * are the columns. Lists tied to the row (districts, instructions, features) and extras that are
 * never stored sit in @Ignore properties, and a loader fills them after a row is built. The
 * feature switch getters scan [features] for a code whose item is enabled, so they only answer
 * correctly once that list is set. toString, equals and hashCode cover only the constructor
 * columns: the @Ignore lists and the values derived from them play no part in them.
 */
package ru.mibetec.model.appconfig.server.local

import androidx.room.Entity
import balancer.RequestBalanceRule
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.math.BigDecimal
import org.joda.time.Duration

/**
 * Room writes and reads every constructor property as a column of the AppServerConfig table, and
 * [id] is the primary key, so saving a second config with the same id replaces the first one.
 */
@Entity(tableName = "AppServerConfig")
class AppServerConfig(

        @PrimaryKey
        val id: Long,
        val appMinVersion: Int,
        val verificationSmsResendInterval: Int,
        val dispatchSmsCodeResendInterval: Int,
        val timeToShowLatePointTimerMinutes: Int,
        val timeToShowOrderAbandonCriticalMinutes: Int,
        val timeToShowOrderAbandonWarningMinutes: Int,
        val feeFreeWithdrawLimit: BigDecimal?,
        val maxCheckinDistanceMeters: Int,
        val isAllowedToChangeWaitingTime: Boolean,
        val isReferralProgramEnabled: Boolean,
        val promoFirstOrderReward: Int,
        val promoFifthOrderReward: Int,
        val promoRegistrationReward: Int,
        val availableOrdersRefreshIntervalMilliseconds: Int,
        val codPaymentLinkSmsResendIntervalSeconds: Int,
        val isNeedAskDocsSelfEmploymentInRegistration: Boolean,
        val orderBatchesListVisibilityMode: OrderBatchesListVisibilityMode?,
        val maxDistanceFromPointForPaidWaitingMeters: Long?,
        val backpackPublicOfferUrl: String?,
        val isOrderFiltersLogicEnabled: Boolean,
        val isApiBasedDirectGeocodingEnabled: Boolean,
        val isApiBasedReverseGeocodingEnabled: Boolean,
        val balanceTopUpInstructionsUrl: String?,
        val timeslotInstructionsUrl: String?,
        val eulaUrl: String,
        val privacyPolicyUrl: String,
        val isPreferredDistrictAfterCourierRegistrationRequired: Boolean,
        val ratingChangeStatementUrl: String?,
        val weekStart: WeekStart,
        val isAskingCourierAgreeToReceiveMarketingNotificationsEnabled: Boolean,
        val agreementToReceiveMarketingNotificationsUrl: String,
        val minTimeBetweenUpdateDeviceInfoSeconds: Long
) {

    // The stored interval counts seconds, and the Duration is built again on each read: an
    // interval of 60 gives a 60-second Duration, and 0 gives a zero Duration.
    val verificationSmsResendDuration: Duration get() = Duration.standardSeconds(verificationSmsResendInterval.toLong())
    // Works the same way as the verification resend duration: dispatchSmsCodeResendInterval = 90
    // becomes a 90-second Duration.
    val dispatchSmsCodeResendDuration: Duration get() = Duration.standardSeconds(dispatchSmsCodeResendInterval.toLong())

    // This is not a column. Room leaves it at its empty default, so it stays empty until a loader
    // copies the district rows or the bundled districts into it.
    @Ignore var districts: List<DistrictEntity> = listOf()
    // This is not a column. It stays empty until a loader assigns it, and it may stay empty for a
    // bundled config when instructions are hidden.
    @Ignore var instructions: List<InstructionEntity> = listOf()
    // This is not a column. Every feature switch getter below reads this list, so while it is
    // empty each of them returns false.
    @Ignore var features: List<AppConfigServerItem> = listOf()
    /** Request balancing rules of the last fetched config (not stored), handed on to the balancer. */
    @Ignore var balancing: List<RequestBalanceRule>? = null
    /** The page that the web view screen opens when it is given no URL (not stored). */
    @Ignore var webViewUrl: String = ""

    /** Whether a citizen's registration asks for bank requisites (feature switch of [features]). */
    val shouldAskForBankRequisites: Boolean
        get() = features.any { it.code == "should_ask_for_bank_requisites" && it.isEnabled }

    /** Whether registration offers the promo code step (feature switch of [features]). */
    val isPromoCodeEnabled: Boolean
        get() = features.any { it.code == "promo_code" && it.isEnabled }

    /** Whether registration lets the courier choose a citizenship (feature switch of [features]). */
    val isCitizenshipSelectionEnabled: Boolean
        get() = features.any { it.code == "citizenship_selection" && it.isEnabled }

    /** Whether waiting at a point is paid (feature switch of [features]). */
    val isPaidWaitingEnabled: Boolean
        get() = features.any { it.code == "paid_waiting" && it.isEnabled }

    /** Descriptions of the banks whose cards can be bound; the configuration the server sends names none. */
    val bankDescriptions: List<BankDescription> get() = emptyList()

    // Prints only the constructor columns. The districts, instructions, features, balancing rules
    // and web view URL never appear in the text.
    override fun toString(): String {
        return "AppServerConfig(id=$id, appMinVersion=$appMinVersion, verificationSmsResendInterval=$verificationSmsResendInterval, dispatchSmsCodeResendInterval=$dispatchSmsCodeResendInterval, timeToShowLatePointTimerMinutes=$timeToShowLatePointTimerMinutes, timeToShowOrderAbandonCriticalMinutes=$timeToShowOrderAbandonCriticalMinutes, timeToShowOrderAbandonWarningMinutes=$timeToShowOrderAbandonWarningMinutes, feeFreeWithdrawLimit=$feeFreeWithdrawLimit, maxCheckinDistanceMeters=$maxCheckinDistanceMeters, isAllowedToChangeWaitingTime=$isAllowedToChangeWaitingTime, isReferralProgramEnabled=$isReferralProgramEnabled, promoFirstOrderReward=$promoFirstOrderReward, promoFifthOrderReward=$promoFifthOrderReward, promoRegistrationReward=$promoRegistrationReward, availableOrdersRefreshIntervalMilliseconds=$availableOrdersRefreshIntervalMilliseconds, codPaymentLinkSmsResendIntervalSeconds=$codPaymentLinkSmsResendIntervalSeconds, isNeedAskDocsSelfEmploymentInRegistration=$isNeedAskDocsSelfEmploymentInRegistration, orderBatchesListVisibilityMode=$orderBatchesListVisibilityMode, maxDistanceFromPointForPaidWaitingMeters=$maxDistanceFromPointForPaidWaitingMeters, backpackPublicOfferUrl=$backpackPublicOfferUrl, isOrderFiltersLogicEnabled=$isOrderFiltersLogicEnabled, isApiBasedDirectGeocodingEnabled=$isApiBasedDirectGeocodingEnabled, isApiBasedReverseGeocodingEnabled=$isApiBasedReverseGeocodingEnabled, balanceTopUpInstructionsUrl=$balanceTopUpInstructionsUrl, timeslotInstructionsUrl=$timeslotInstructionsUrl, eulaUrl=$eulaUrl, privacyPolicyUrl=$privacyPolicyUrl, isPreferredDistrictAfterCourierRegistrationRequired=$isPreferredDistrictAfterCourierRegistrationRequired, ratingChangeStatementUrl=$ratingChangeStatementUrl, weekStart=$weekStart, isAskingCourierAgreeToReceiveMarketingNotificationsEnabled=$isAskingCourierAgreeToReceiveMarketingNotificationsEnabled, agreementToReceiveMarketingNotificationsUrl=$agreementToReceiveMarketingNotificationsUrl, minTimeBetweenUpdateDeviceInfoSeconds=$minTimeBetweenUpdateDeviceInfoSeconds)"
    }

    // Two configs are equal when every constructor column matches. The @Ignore properties are
    // skipped, so two configs that differ only in their feature lists compare equal even though
    // their feature switches can give different answers.
    override fun equals(other: Any?): Boolean {
        // The same instance is always equal to itself, and this returns before any column is
        // compared.
        if (this === other) return true
        // Null and any other type fail here. The class is not open, so the only objects that get
        // past this check are other AppServerConfig instances.
        if (other !is AppServerConfig) return false

        // Each column is compared in constructor order, and the first mismatch returns false at
        // once.
        if (id != other.id) return false
        if (appMinVersion != other.appMinVersion) return false
        if (verificationSmsResendInterval != other.verificationSmsResendInterval) return false
        if (dispatchSmsCodeResendInterval != other.dispatchSmsCodeResendInterval) return false
        if (timeToShowLatePointTimerMinutes != other.timeToShowLatePointTimerMinutes) return false
        if (timeToShowOrderAbandonCriticalMinutes != other.timeToShowOrderAbandonCriticalMinutes) return false
        if (timeToShowOrderAbandonWarningMinutes != other.timeToShowOrderAbandonWarningMinutes) return false
        // BigDecimal equality counts the scale, so limits of 1.0 and 1.00 make two configs
        // unequal. Two null limits are equal to each other.
        if (feeFreeWithdrawLimit != other.feeFreeWithdrawLimit) return false
        if (maxCheckinDistanceMeters != other.maxCheckinDistanceMeters) return false
        if (isAllowedToChangeWaitingTime != other.isAllowedToChangeWaitingTime) return false
        if (isReferralProgramEnabled != other.isReferralProgramEnabled) return false
        if (promoFirstOrderReward != other.promoFirstOrderReward) return false
        if (promoFifthOrderReward != other.promoFifthOrderReward) return false
        if (promoRegistrationReward != other.promoRegistrationReward) return false
        if (availableOrdersRefreshIntervalMilliseconds != other.availableOrdersRefreshIntervalMilliseconds) return false
        if (codPaymentLinkSmsResendIntervalSeconds != other.codPaymentLinkSmsResendIntervalSeconds) return false
        if (isNeedAskDocsSelfEmploymentInRegistration != other.isNeedAskDocsSelfEmploymentInRegistration) return false
        // A nullable enum compares by identity: null equals only null, and a mode equals only the
        // same mode.
        if (orderBatchesListVisibilityMode != other.orderBatchesListVisibilityMode) return false
        if (maxDistanceFromPointForPaidWaitingMeters != other.maxDistanceFromPointForPaidWaitingMeters) return false
        if (backpackPublicOfferUrl != other.backpackPublicOfferUrl) return false
        if (isOrderFiltersLogicEnabled != other.isOrderFiltersLogicEnabled) return false
        if (isApiBasedDirectGeocodingEnabled != other.isApiBasedDirectGeocodingEnabled) return false
        if (isApiBasedReverseGeocodingEnabled != other.isApiBasedReverseGeocodingEnabled) return false
        if (balanceTopUpInstructionsUrl != other.balanceTopUpInstructionsUrl) return false
        if (timeslotInstructionsUrl != other.timeslotInstructionsUrl) return false
        // These URLs are non-null columns, so each comparison is a plain string equality.
        if(eulaUrl != other.eulaUrl) return false
        if(privacyPolicyUrl !=other.privacyPolicyUrl) return false
        if(isPreferredDistrictAfterCourierRegistrationRequired !=other.isPreferredDistrictAfterCourierRegistrationRequired) return false
        if(ratingChangeStatementUrl != other.ratingChangeStatementUrl) return false
        if(weekStart != other.weekStart) return false
        if(isAskingCourierAgreeToReceiveMarketingNotificationsEnabled != other.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled) return false
        if(agreementToReceiveMarketingNotificationsUrl != other.agreementToReceiveMarketingNotificationsUrl) return false
        // This is the last column. The @Ignore properties that follow the columns are deliberately
        // left out.
        if(minTimeBetweenUpdateDeviceInfoSeconds != other.minTimeBetweenUpdateDeviceInfoSeconds) return false

        // Reached only when all constructor columns match.
        return true
    }

    // Folds the same columns as equals, in the same order, as result = 31 * result + h, so two
    // equal configs get the same hash. The arithmetic wraps on Int overflow. For example, id = 1
    // starts result at 1, and appMinVersion = 5 then gives 31 * 1 + 5 = 36.
    override fun hashCode(): Int {
        // Long.hashCode xors the high and low 32 bits of the id, so id = 1 hashes to 1.
        var result = id.hashCode()
        // Int columns are added as their raw value, because an Int's hash is the value itself.
        result = 31 * result + appMinVersion
        result = 31 * result + verificationSmsResendInterval
        result = 31 * result + dispatchSmsCodeResendInterval
        result = 31 * result + timeToShowLatePointTimerMinutes
        result = 31 * result + timeToShowOrderAbandonCriticalMinutes
        result = 31 * result + timeToShowOrderAbandonWarningMinutes
        // A null limit adds 0. BigDecimal's hash also depends on the scale, which keeps it
        // consistent with equals: 1.0 and 1.00 hash differently.
        result = 31 * result + (feeFreeWithdrawLimit?.hashCode() ?: 0)
        result = 31 * result + maxCheckinDistanceMeters
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (isAllowedToChangeWaitingTime) 1 else 0)
        result = 31 * result + (if (isReferralProgramEnabled) 1 else 0)
        result = 31 * result + promoFirstOrderReward
        result = 31 * result + promoFifthOrderReward
        result = 31 * result + promoRegistrationReward
        result = 31 * result + availableOrdersRefreshIntervalMilliseconds
        result = 31 * result + codPaymentLinkSmsResendIntervalSeconds
        result = 31 * result + (if (isNeedAskDocsSelfEmploymentInRegistration) 1 else 0)
        // A null mode adds 0. Otherwise the enum constant's own hash is used.
        result = 31 * result + (orderBatchesListVisibilityMode?.hashCode() ?: 0)
        result = 31 * result + (maxDistanceFromPointForPaidWaitingMeters?.hashCode() ?: 0)
        result = 31 * result + (backpackPublicOfferUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isOrderFiltersLogicEnabled) 1 else 0)
        result = 31 * result + (if (isApiBasedDirectGeocodingEnabled) 1 else 0)
        result = 31 * result + (if (isApiBasedReverseGeocodingEnabled) 1 else 0)
        result = 31 * result + (balanceTopUpInstructionsUrl?.hashCode() ?: 0)
        result = 31 * result + (timeslotInstructionsUrl?.hashCode() ?: 0)
        // Non-null strings are hashed directly, with no null guard.
        result = 31 * result + eulaUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + (if (isPreferredDistrictAfterCourierRegistrationRequired) 1 else 0)
        result = 31 * result + (ratingChangeStatementUrl?.hashCode() ?: 0)
        result = 31 * result + weekStart.hashCode()
        result = 31 * result + (if (isAskingCourierAgreeToReceiveMarketingNotificationsEnabled) 1 else 0)
        result = 31 * result + agreementToReceiveMarketingNotificationsUrl.hashCode()
        // The Long column is folded the same way as the id.
        result = 31 * result + minTimeBetweenUpdateDeviceInfoSeconds.hashCode()
        return result
    }


}
