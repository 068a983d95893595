/*
 * Gson fills this class from the config JSON by the SerializedName keys, which sometimes differ
 * from the Kotlin names; for example, late_point_timer_minutes fills
 * timeToShowLatePointTimerMinutes. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor, so keys absent from the JSON stay null. Where a key names a unit
 * (minutes, seconds, milliseconds, meters), the value is in that unit. fee_free_withdraw_limit is
 * a BigDecimal, which Gson reads from the number's text without rounding through double.
 */
package serverconfig

import balancer.RequestBalanceRule
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import districtapi.DistrictDto

/**
 * The server config as GET "config" sends it (also the bundled raw config). Every field may be missing; the
 * mapper (AppServerConfigMapper) gives the defaults.
 */
class ConfigDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("app_min_version") val appMinVersion: Int? = null,
    @SerializedName("verification_sms_resend_interval") val verificationSmsResendInterval: Int? = null,
    @SerializedName("dispatch_sms_code_resend_interval") val dispatchSmsCodeResendInterval: Int? = null,
    @SerializedName("late_point_timer_minutes") val timeToShowLatePointTimerMinutes: Int? = null,
    @SerializedName("order_abandon_critical_minutes") val timeToShowOrderAbandonCriticalMinutes: Int? = null,
    @SerializedName("order_abandon_warning_minutes") val timeToShowOrderAbandonWarningMinutes: Int? = null,
    @SerializedName("fee_free_withdraw_limit") val feeFreeWithdrawLimit: BigDecimal? = null,
    @SerializedName("max_checkin_distance_meters") val maxCheckinDistanceMeters: Int? = null,
    @SerializedName("is_allowed_to_change_waiting_time") val isAllowedToChangeWaitingTime: Boolean? = null,
    @SerializedName("is_referral_program_enabled") val isReferralProgramEnabled: Boolean? = null,
    @SerializedName("promo_first_order_reward") val promoFirstOrderReward: Int? = null,
    @SerializedName("promo_fifth_order_reward") val promoFifthOrderReward: Int? = null,
    @SerializedName("promo_registration_reward") val promoRegistrationReward: Int? = null,
    @SerializedName("available_orders_refresh_interval_milliseconds") val availableOrdersRefreshIntervalMilliseconds: Int? = null,
    @SerializedName("cod_payment_link_sms_resend_interval_seconds") val codPaymentLinkSmsResendIntervalSeconds: Int? = null,
    @SerializedName("is_need_ask_docs_self_employment_in_registration") val isNeedAskDocsSelfEmploymentInRegistration: Boolean? = null,
    @SerializedName("order_batches_list_visibility_mode") val orderBatchesListVisibilityMode: String? = null,
    @SerializedName("max_distance_from_point_for_paid_waiting_meters") val maxDistanceFromPointForPaidWaitingMeters: Long? = null,
    @SerializedName("backpack_public_offer_url") val backpackPublicOfferUrl: String? = null,
    @SerializedName("is_order_filters_logic_enabled") val isOrderFiltersLogicEnabled: Boolean? = null,
    @SerializedName("is_api_based_direct_geocoding_enabled") val isApiBasedDirectGeocodingEnabled: Boolean? = null,
    @SerializedName("is_api_based_reverse_geocoding_enabled") val isApiBasedReverseGeocodingEnabled: Boolean? = null,
    @SerializedName("balance_top_up_instructions_url") val balanceTopUpInstructionsUrl: String? = null,
    @SerializedName("timeslot_instructions_url") val timeslotInstructionsUrl: String? = null,
    @SerializedName("eula_url") val eulaUrl: String? = null,
    @SerializedName("privacy_policy_url") val privacyPolicyUrl: String? = null,
    @SerializedName("is_preferred_district_after_courier_registration_required") val isPreferredDistrictAfterCourierRegistrationRequired: Boolean? = null,
    @SerializedName("rating_change_statement_url") val ratingChangeStatementUrl: String? = null,
    @SerializedName("week_start") val weekStart: String? = null,
    @SerializedName("is_asking_courier_agree_to_receive_marketing_notifications_enabled") val isAskingCourierAgreeToReceiveMarketingNotificationsEnabled: Boolean? = null,
    @SerializedName("agreement_to_receive_marketing_notifications_url") val agreementToReceiveMarketingNotificationsUrl: String? = null,
    @SerializedName("min_time_between_update_device_info_seconds") val minTimeBetweenUpdateDeviceInfoSeconds: Long? = null,
    @SerializedName("districts") val districts: List<DistrictDto>? = null,
    @SerializedName("instructions") val instructions: List<InstructionDto>? = null,
    @SerializedName("features") val features: List<FeatureDto>? = null,
    @SerializedName("balancing") val balancing: List<RequestBalanceRule>? = null,
    @SerializedName("web_view_url") val webViewUrl: String? = null
) {
    // code has no default, so this class gets no no-argument constructor, and Gson builds it
    // without running the Kotlin defaults. A missing content_html or is_important still reads as
    // null.
    class InstructionDto(
        @SerializedName("code") val code: String,
        @SerializedName("content_html") val contentHtml: String? = null,
        @SerializedName("is_important") val isImportant: Boolean? = null
    )

    // One entry of the features list, matched by its code. Like InstructionDto, it is built
    // without running the Kotlin defaults, so an absent is_enabled reads as null, not false.
    class FeatureDto(
        @SerializedName("code") val code: String,
        @SerializedName("is_enabled") val isEnabled: Boolean? = null
    )
}
