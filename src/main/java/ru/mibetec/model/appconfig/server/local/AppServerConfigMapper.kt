/*
 * Turns the config DTO into the entity that AppServerConfigDaoImpl stores, filling in a default
 * wherever a stored column must be non-null. The fee limit, the paid-waiting distance and several
 * URLs stay nullable and pass through unchanged. balancing and webViewUrl are set on the built
 * object afterwards with also. They are not in the DAO's insert column list, so they live only on
 * this in-memory instance and are not present on a config read back from the database.
 */
package ru.mibetec.model.appconfig.server.local

import serverconfig.ConfigDto

/**
 * Builds the stored server config from the server's (or the bundled) config. A missing number is 0, a missing
 * flag false, a missing URL empty, a missing or unknown week start MONDAY.
 */
object AppServerConfigMapper {

    /**
     * The week start is matched by name, ignoring case: "sunday" gives SUNDAY, while "Sun", an
     * empty string or null give MONDAY. The id falls back to 0 when the DTO has none.
     */
    fun map(dto: ConfigDto): AppServerConfig = AppServerConfig(
        id = dto.id ?: 0,
        appMinVersion = dto.appMinVersion ?: 0,
        verificationSmsResendInterval = dto.verificationSmsResendInterval ?: 0,
        dispatchSmsCodeResendInterval = dto.dispatchSmsCodeResendInterval ?: 0,
        timeToShowLatePointTimerMinutes = dto.timeToShowLatePointTimerMinutes ?: 0,
        timeToShowOrderAbandonCriticalMinutes = dto.timeToShowOrderAbandonCriticalMinutes ?: 0,
        timeToShowOrderAbandonWarningMinutes = dto.timeToShowOrderAbandonWarningMinutes ?: 0,
        feeFreeWithdrawLimit = dto.feeFreeWithdrawLimit,
        maxCheckinDistanceMeters = dto.maxCheckinDistanceMeters ?: 0,
        isAllowedToChangeWaitingTime = dto.isAllowedToChangeWaitingTime ?: false,
        isReferralProgramEnabled = dto.isReferralProgramEnabled ?: false,
        promoFirstOrderReward = dto.promoFirstOrderReward ?: 0,
        promoFifthOrderReward = dto.promoFifthOrderReward ?: 0,
        promoRegistrationReward = dto.promoRegistrationReward ?: 0,
        availableOrdersRefreshIntervalMilliseconds = dto.availableOrdersRefreshIntervalMilliseconds ?: 0,
        codPaymentLinkSmsResendIntervalSeconds = dto.codPaymentLinkSmsResendIntervalSeconds ?: 0,
        isNeedAskDocsSelfEmploymentInRegistration = dto.isNeedAskDocsSelfEmploymentInRegistration ?: false,
        orderBatchesListVisibilityMode = OrderBatchesListVisibilityMode.fromCode(dto.orderBatchesListVisibilityMode),
        maxDistanceFromPointForPaidWaitingMeters = dto.maxDistanceFromPointForPaidWaitingMeters,
        backpackPublicOfferUrl = dto.backpackPublicOfferUrl,
        isOrderFiltersLogicEnabled = dto.isOrderFiltersLogicEnabled ?: false,
        isApiBasedDirectGeocodingEnabled = dto.isApiBasedDirectGeocodingEnabled ?: false,
        isApiBasedReverseGeocodingEnabled = dto.isApiBasedReverseGeocodingEnabled ?: false,
        balanceTopUpInstructionsUrl = dto.balanceTopUpInstructionsUrl,
        timeslotInstructionsUrl = dto.timeslotInstructionsUrl,
        eulaUrl = dto.eulaUrl.orEmpty(),
        privacyPolicyUrl = dto.privacyPolicyUrl.orEmpty(),
        isPreferredDistrictAfterCourierRegistrationRequired = dto.isPreferredDistrictAfterCourierRegistrationRequired ?: false,
        ratingChangeStatementUrl = dto.ratingChangeStatementUrl,
        weekStart = WeekStart.values().firstOrNull { it.name.equals(dto.weekStart, ignoreCase = true) } ?: WeekStart.MONDAY,
        isAskingCourierAgreeToReceiveMarketingNotificationsEnabled = dto.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled ?: false,
        agreementToReceiveMarketingNotificationsUrl = dto.agreementToReceiveMarketingNotificationsUrl.orEmpty(),
        minTimeBetweenUpdateDeviceInfoSeconds = dto.minTimeBetweenUpdateDeviceInfoSeconds ?: 0
    ).also { it.balancing = dto.balancing; it.webViewUrl = dto.webViewUrl.orEmpty() }
}
