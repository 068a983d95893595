package ru.mibetec.model.appconfig.client.local

import java.math.BigDecimal
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.ApiType

/**
 * The client config: key-value entries from the server (or the bundled file until the first update), read as
 * typed settings. A missing or unreadable entry gives the setting's default.
 */
class LocalAppConfig(
    val configEntries: List<AppClientConfigEntry>,
    val country: Country,
) {
    private val values: Map<String, String> = configEntries.associate { it.key to it.value }

    private fun string(key: String): String? = values[key]?.takeIf { it.isNotEmpty() }

    private fun flag(key: String, default: Boolean = false): Boolean =
        values[key]?.trim()?.lowercase()?.let { it == "true" || it == "1" } ?: default

    private fun int(key: String, default: Int): Int = values[key]?.trim()?.toIntOrNull() ?: default

    private fun seconds(key: String, default: Int): Seconds = Seconds.seconds(int(key, default))

    private fun decimals(key: String): List<BigDecimal> =
        values[key]?.split(',')?.mapNotNull { it.trim().toBigDecimalOrNull() } ?: emptyList()

    private inline fun <reified E : Enum<E>> enum(key: String): E? =
        values[key]?.let { value -> enumValues<E>().firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } }

    val chatType: ChatType? get() = ChatType.findByLabel(values["chat_type"])
    val supportChatType: ChatType? get() = ChatType.findByLabel(values["support_chat_type"])
    /** The KakaoTalk channel's chat link that the "kakao_talk" chat opens. */
    val kakaoTalkChatUrl: String? get() = string("kakao_talk_chat_url")
    val mapEngine: MapEngine get() = enum<MapEngine>("map_engine") ?: MapEngine.GOOGLE
    val promoScreenVersion: PromoScreenVersion get() = enum<PromoScreenVersion>("promo_screen_version") ?: PromoScreenVersion.V1
    val checkinLocationCheckType: CheckinLocationCheckType
        get() = enum<CheckinLocationCheckType>("checkin_location_check_type") ?: CheckinLocationCheckType.NONE
    val suggestionsApiType: ApiType get() = enum<ApiType>("suggestions_api_type") ?: ApiType.NEW_2_x

    val currentLocationTimeout: Seconds get() = seconds("current_location_timeout", 30)
    val maxTimeToAcquireLocation: Seconds get() = seconds("max_time_to_acquire_location", 60)
    val orderPopupTimeout: Seconds get() = seconds("order_popup_timeout", 30)
    val heatmapRefreshPeriod: Duration get() = Duration.standardSeconds(int("heatmap_refresh_period", 60).toLong())
    val heatmapInitialPeriod: Duration get() = Duration.standardSeconds(int("heatmap_initial_period", 1).toLong())
    val pollingInterval: Duration get() = Duration.standardSeconds(int("polling_interval", 60).toLong())
    val codPaymentStatusPollInterval: Duration get() = Duration.standardSeconds(int("cod_payment_status_poll_interval", 5).toLong())
    val minDaysBeforeUpdate: Int get() = int("min_days_before_update", 0)

    val apiUrl: String? get() = string("api_url")
    val courierLandingUrl: String? get() = string("courier_landing_url")
    val routeRulesUrl: String? get() = string("route_rules_url")
    val helpUrl: String? get() = string("help_url")
    val tapToGoInstructionUrlNonActivated: String? get() = string("tap_to_go_instruction_url_non_activated")
    val vehicleNumberLetters: String? get() = string("vehicle_number_letters")
    val amounts: List<BigDecimal> get() = decimals("top_up_amounts")
    /** The smallest top-up the server accepts; null when the config sets none. */
    val topUpMinAmount: BigDecimal? get() = values["top_up_min_amount"]?.trim()?.toBigDecimalOrNull()
    /** Parts of URLs that the top-up payment page opens outside the app (comma separated). */
    val topUpExternalUrls: List<String> get() = string("top_up_external_urls")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    val isApiGeocodingEnabled: Boolean get() = flag("is_api_geocoding_enabled")
    val isApiReverseGeocodingEnabled: Boolean get() = flag("is_api_reverse_geocoding_enabled")
    val isHeatmapEnabledInConfig: Boolean get() = flag("is_heatmap_enabled")
    val isTopUpEnabled: Boolean get() = flag("is_top_up_enabled")
    val isSelfieEnabled: Boolean get() = flag("is_selfie_enabled")
    val isRatingCountHidden: Boolean get() = flag("is_rating_count_hidden")
    val isBalanceTopUpEnabled: Boolean get() = flag("is_balance_top_up_enabled")
    val isWithdrawalEnabled: Boolean get() = flag("is_withdrawal_enabled")
    val isNewRegistrationSupported: Boolean get() = flag("is_new_registration_supported")
    val isWaitingPageEnabled: Boolean get() = flag("is_waiting_page_enabled")
    val isLanguageSelectionDisabled: Boolean get() = flag("is_language_selection_disabled")
    val isMultipleSelectionEnabled: Boolean get() = flag("is_multiple_selection_enabled")
    val isCountryChangeAllowed: Boolean get() = flag("is_country_change_allowed")
    val isEulaVisibleInOrderFooter: Boolean get() = flag("is_eula_visible_in_order_footer")
    val isSignatureDetailsRequired: Boolean get() = flag("is_signature_details_required")
    val isFirstOrderWarningEnabled: Boolean get() = flag("is_first_order_warning_enabled")
    val isVehicleConfirmationEnabled: Boolean get() = flag("is_vehicle_confirmation_enabled")
    val isDrivingLicenseRequired: Boolean get() = flag("is_driving_license_required")
    val isVehicleCapacityVisible: Boolean get() = flag("is_vehicle_capacity_visible")
    val isVehicleBrandEnabled: Boolean get() = flag("is_vehicle_brand_enabled")
    val isVehicleColorEnabled: Boolean get() = flag("is_vehicle_color_enabled")
    val isVehicleRegionEnabled: Boolean get() = flag("is_vehicle_region_enabled")
    val isVehicleCertificateEnabled: Boolean get() = flag("is_vehicle_certificate_enabled")
    val isVehicleCertificateRequired: Boolean get() = flag("is_vehicle_certificate_required")
    val isOrderCheckInLinkPaymentHiddenForCardPayment: Boolean get() = flag("is_order_check_in_link_payment_hidden_for_card_payment")

    /** Whether the order details show the stories block. */
    val h5stories: Boolean get() = flag("h5_stories")
    fun getHotlinePhoneNumber(): String = string("hotline_phone_number") ?: ""
    fun getIsProfileSettingsContactSupportToEditHintVisible(): Boolean =
        flag("is_profile_settings_contact_support_to_edit_hint_visible")
    fun getBuyoutAmountPresets(): List<BigDecimal> = decimals("buyout_amount_presets")
    fun isDeleteAccountEnabled(): Boolean = flag("is_delete_account_enabled")
    fun isEmailRequired(): Boolean = flag("is_email_required")
    fun isVehicleTypeSelectionEnabled(): Boolean = flag("is_vehicle_type_selection_enabled")
    fun isAnotherVehicleModelEnabled(): Boolean = flag("is_another_vehicle_model_enabled")
    fun isAvailableOrdersMapEnabled(): Boolean = flag("is_available_orders_map_enabled")
    fun isAvailableOrdersMapShownByDefault(): Boolean = flag("is_available_orders_map_shown_by_default")
    fun allowsAnyFileType(): Boolean = flag("allows_any_file_type")

    /** The list of available orders is refreshed this often; no entry means it is never refreshed on its own. */
    fun availableOrdersAutoUpdateInterval(): Duration? =
        values["available_orders_auto_update_interval"]?.trim()?.toLongOrNull()?.takeIf { it > 0 }?.let { Duration.standardSeconds(it) }
}
