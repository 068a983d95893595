/*
 * Holds the courier's profile and turns the server's courier JSON object into it. fromServerJson
 * reads each top-level key through small local helpers that supply defaults. It then builds the
 * nested value types from sub-objects and arrays, matching enum-valued strings by name regardless
 * of case. Requisites come from the caller's labels merged with the server's editable_fields, so
 * one key list feeds both rawEditableFields and requisites. A malformed date, a non-object array
 * element or a missing required key throws, and the parse is abandoned instead of giving a partial
 * entity.
 */
package ru.mibetec.model.courier.local.models

import com.zenberel.delivery.model.balance.local.Balance
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.utils.getBooleanOrNull
import ru.mibetec.base.utils.getDecimalOrNull
import ru.mibetec.base.utils.getDecimalOrZero
import ru.mibetec.base.utils.getDoubleOrNull
import ru.mibetec.base.utils.getIntOrNull
import ru.mibetec.base.utils.getJSONArrayOrNull
import ru.mibetec.base.utils.getJSONObjectOrNull
import ru.mibetec.base.utils.getStringOrNull

/**
 * The courier's own profile as the server's "courier" object describes it, stored in the `couriers` table
 * together with [Courier]'s device status and contract statistics. The server keys are the snake_case forms of
 * the property names.
 */
data class CourierEntity(
    val id: Int,
    val status: Status,
    val databaseId: Long,
    val email: String?,
    val working: Boolean,
    val name: String?,
    val surname: String?,
    val middleName: String?,
    val address: String?,
    val addressPostalIndex: String?,
    val regionId: Int,
    val phone: String,
    val passportNumber: String?,
    val passportEmitterDate: LocalDate?,
    val passportAddress: String?,
    val passportPostalIndex: String?,
    val dateOfBirth: LocalDate?,
    val inn: String?,
    val isTimetableAvailable: Boolean,
    val isTimetableEnabled: Boolean,
    val bankId: String?,
    val bankAccount: String?,
    val bankIdLegal: String?,
    val bankAccountLegal: String?,
    val maskedBankCardNumbers: List<String>,
    val hasActiveTimeslots: Boolean,
    val isBankIntegrationEnabled: Boolean,
    val isBankIntegrationAllowed: Boolean,
    val rating: Double,
    val calculatedRating: Double?,
    val balanceLicHoldAmount: BigDecimal?,
    val statusReadableName: String?,
    val registeredDate: DateTime?,
    val isLegal: Boolean,
    val ogrn: String?,
    val isRequestCallAllowed: Boolean,
    val bankCardIntegrationCodes: List<String>,
    val bankAccountNumber: String?,
    val withdrawalBankId: Long?,
    val appReferralLink: String?,
    val isRouteExists: Boolean,
    val isTimeslotsEnabled: Boolean,
    val isServiceLocalZoneCourier: Boolean,
    val isOrderBatchesEnabled: Boolean,
    val isOrderListTabHidden: Boolean,
    val isSingleTapBookingEnabled: Boolean,
    val unseenTimeSlotDaysCount: Int,
    val shouldShowCompletedContractsCount: Boolean,
    val completedContractsCount: Int,
    val russianSelfEmployedStatus: RussianSelfEmployedStatus,
    val sberbankCodLogin: String?,
    val sberbankCodPassword: String?,
    val timeSlotVisibilityDaysCount: Int,
    val banTitle: String?,
    val banDetails: String?,
    val banContact: String?,
    val banEndTime: DateTime?,
    val promoCode: String?,
    val earningsIncreasedPercent: Int?,
    val rawEditableFields: List<String>,
    val rawHiddenFields: List<String>,
    val achievements: List<Achievement>,
    val recommenders: List<Recommender>,
    val photos: List<Photo>,
    val balances: List<Balance>,
    val defaultMainScreen: MainScreen?,
    val tapToGoAccessCode: String?,
    val isSelfieEnabled: Boolean,
    val isStatisticsHidden: Boolean,
    val hasBicycle: Boolean,
    val isBackpackSectionAvailable: Boolean,
    val isBackpackPublicOfferAccepted: Boolean,
    val vehicleTypeId: Int,
    val taxiModeActivityRating: Int?,
    val isWorkingInTaxiMode: Boolean,
    val isTaxiModeAutoAssignEnabled: Boolean,
    val isTaxiModeAutoAssignSettable: Boolean,
    val isPartnerCourier: Boolean,
    val visibleMapLayers: List<MapLayer>,
    val localeCode: String?,
    val isAgreedToReceiveMarketingNotifications: Boolean,
    val vehicles: List<Vehicle>,
    val requisites: List<Requisite>,
    val ban: Ban?,
    val recruiterStatistics: RecruiterStatistics?,
    val statistics: Statistics,
    val vacs: Vacs?,
    val reminder: Reminder?,
    val quarantine: Quarantine?,
) {
    // Status parsing never throws: fromName compares the text with each constant name ignoring
    // case, so "approved" or "APPROVED" gives APPROVED, while any unlisted value, or null, gives
    // UNKNOWN.
    enum class Status {
        PENDING,
        APPROVED,
        REJECTED,
        UNKNOWN;

        companion object {
            /** Reads a stored constant name or a server status, ignoring case; anything else is UNKNOWN. */
            fun fromName(name: String?): Status = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }

    /** How many couriers the courier has brought in, and how far they got. */
    data class RecruiterStatistics(
        val registeredCouriersCount: Int?,
        val completedOrdersCouriersCount: Int?,
        val completedFiveOrdersCouriersCount: Int?,
    )

    /** All-time order counts and earnings (money and points). */
    data class Statistics(
        val ordersCashlessCount: Int,
        val totalOrdersCount: Int,
        val iBoxOrdersCount: Int,
        val earnedAllTime: BigDecimal,
        val earnedAllTimePoints: BigDecimal,
    )

    /** The virtual account that cash-on-delivery money is paid into. */
    data class Vacs(
        val vacsBankName: String?,
        val vacsAccountNumber: String?,
    )

    /** A reminder shown to the courier; an important one stands out. */
    data class Reminder(
        val text: String?,
        val important: Boolean?,
    ) {
        /** Only an important reminder is shown on the main screen. */
        val isActive: Boolean get() = important == true
    }

    // Holds the server parser and the two JSONArray helpers it uses; the helpers are private, so
    // only fromServerJson reaches them.
    companion object {

        /**
         * Builds the entity from the server's courier object. Requisites are read for the given keys and for the
         * fields that the server lists as the courier's editable ones, each with its "<key>_verification_status".
         * Missing flags read as false, missing counts as 0 and missing lists as empty; a missing id, status or phone
         * fails the parse.
         */
        @JvmStatic
        fun fromServerJson(jsonObject: JSONObject, requisitesLabels: List<String>): CourierEntity {
            // The local helpers below close over this object, so they read only top-level keys of
            // the courier; nested objects such as ban or statistics are read with their own
            // getters further down.
            val json = jsonObject
            // A missing key, or one that getBooleanOrNull yields null for, reads as false, so an
            // absent feature flag leaves the feature off.
            fun flag(key: String) = json.getBooleanOrNull(key) ?: false
            // Counts follow the same rule: absent or unreadable gives 0, which looks the same as a
            // real zero, so the two cannot be told apart afterwards.
            fun count(key: String) = json.getIntOrNull(key) ?: 0
            // A present string goes to Joda's DateTime.parse, which throws on text it cannot read,
            // so one bad timestamp fails the whole parse; a missing key gives null.
            fun dateTime(key: String) = json.getStringOrNull(key)?.let { DateTime.parse(it) }
            // Only the first ten characters are parsed, so a value in yyyy-MM-ddTHH:mm:ss form is
            // cut to its yyyy-MM-dd part before LocalDate.parse; a shorter value is parsed whole.
            fun date(key: String) = json.getStringOrNull(key)?.let { LocalDate.parse(it.take(10)) }
            // A missing array becomes an empty list; otherwise each element is read with getString
            // by index through strings() below.
            fun strings(key: String) = json.getJSONArrayOrNull(key)?.strings() ?: emptyList()
            // Gives raw objects, which each caller maps to its own type (Achievement, Recommender,
            // Photo, Balance, Vehicle); a missing array gives an empty list.
            fun objects(key: String) = json.getJSONArrayOrNull(key)?.objects() ?: emptyList()

            // Each sub-object is looked up once here; a missing one stays null, and so does the
            // matching property below.
            val ban = json.getJSONObjectOrNull("ban")
            val recruiter = json.getJSONObjectOrNull("recruiter_statistics")
            // Unlike the other sub-objects, a missing statistics object is replaced by an empty
            // one, so Statistics is always built, with optInt giving 0 for the counts and
            // getDecimalOrZero filling the earnings.
            val statistics = json.getJSONObjectOrNull("statistics") ?: JSONObject()
            val vacs = json.getJSONObjectOrNull("vacs")
            val reminder = json.getJSONObjectOrNull("reminder")
            val quarantine = json.getJSONObjectOrNull("quarantine")

            // Fields read with optInt or optLong (database_id, region_id, vehicle_type_id) fall
            // back to 0 when missing, unlike id, which must be present. editable_fields is read
            // twice: once raw, and once merged into requisites. There distinct keeps the first
            // occurrence, so labels [inn, ogrn] with editable_fields [ogrn, email] give requisites
            // for inn, ogrn and email in that order.
            return CourierEntity(
                id = json.getInt("id"),
                status = Status.fromName(json.getString("status")),
                databaseId = json.optLong("database_id"),
                email = json.getStringOrNull("email"),
                working = flag("working"),
                name = json.getStringOrNull("name"),
                surname = json.getStringOrNull("surname"),
                middleName = json.getStringOrNull("middle_name"),
                address = json.getStringOrNull("address"),
                addressPostalIndex = json.getStringOrNull("address_postal_index"),
                regionId = json.optInt("region_id"),
                phone = json.getString("phone"),
                passportNumber = json.getStringOrNull("passport_number"),
                passportEmitterDate = date("passport_emitter_date"),
                passportAddress = json.getStringOrNull("passport_address"),
                passportPostalIndex = json.getStringOrNull("passport_postal_index"),
                dateOfBirth = date("date_of_birth"),
                inn = json.getStringOrNull("inn"),
                isTimetableAvailable = flag("is_timetable_available"),
                isTimetableEnabled = flag("is_timetable_enabled"),
                bankId = json.getStringOrNull("bank_id"),
                bankAccount = json.getStringOrNull("bank_account"),
                bankIdLegal = json.getStringOrNull("bank_id_legal"),
                bankAccountLegal = json.getStringOrNull("bank_account_legal"),
                maskedBankCardNumbers = strings("masked_bank_card_numbers"),
                hasActiveTimeslots = flag("has_active_timeslots"),
                isBankIntegrationEnabled = flag("is_bank_integration_enabled"),
                isBankIntegrationAllowed = flag("is_bank_integration_allowed"),
                rating = json.getDoubleOrNull("rating") ?: 0.0,
                calculatedRating = json.getDoubleOrNull("calculated_rating"),
                balanceLicHoldAmount = json.getDecimalOrNull("balance_lic_hold_amount"),
                statusReadableName = json.getStringOrNull("status_readable_name"),
                registeredDate = dateTime("registered_date"),
                isLegal = flag("is_legal"),
                ogrn = json.getStringOrNull("ogrn"),
                isRequestCallAllowed = flag("is_request_call_allowed"),
                bankCardIntegrationCodes = strings("bank_card_integration_codes"),
                bankAccountNumber = json.getStringOrNull("bank_account_number"),
                withdrawalBankId = json.getIntOrNull("withdrawal_bank_id")?.toLong(),
                appReferralLink = json.getStringOrNull("app_referral_link"),
                isRouteExists = flag("is_route_exists"),
                isTimeslotsEnabled = flag("is_timeslots_enabled"),
                isServiceLocalZoneCourier = flag("is_service_local_zone_courier"),
                isOrderBatchesEnabled = flag("is_order_batches_enabled"),
                isOrderListTabHidden = flag("is_order_list_tab_hidden"),
                isSingleTapBookingEnabled = flag("is_single_tap_booking_enabled"),
                unseenTimeSlotDaysCount = count("unseen_time_slot_days_count"),
                shouldShowCompletedContractsCount = flag("should_show_completed_contracts_count"),
                completedContractsCount = count("completed_contracts_count"),
                russianSelfEmployedStatus = RussianSelfEmployedStatus.findByName(json.getStringOrNull("russian_self_employed_status")),
                sberbankCodLogin = json.getStringOrNull("sberbank_cod_login"),
                sberbankCodPassword = json.getStringOrNull("sberbank_cod_password"),
                timeSlotVisibilityDaysCount = count("time_slot_visibility_days_count"),
                banTitle = json.getStringOrNull("ban_title"),
                banDetails = json.getStringOrNull("ban_details"),
                banContact = json.getStringOrNull("ban_contact"),
                banEndTime = dateTime("ban_end_time"),
                promoCode = json.getStringOrNull("promo_code"),
                earningsIncreasedPercent = json.getIntOrNull("earnings_increased_percent"),
                rawEditableFields = strings("editable_fields"),
                rawHiddenFields = strings("hidden_fields"),
                achievements = objects("achievements").map { Achievement(it) },
                recommenders = objects("recommenders").map { Recommender.fromJson(it) },
                photos = objects("photos").mapNotNull { photo ->
                    val type = Photo.Type.values().firstOrNull { it.name.equals(photo.getStringOrNull("type"), ignoreCase = true) }
                    // The type was matched against Photo.Type names ignoring case, so "selfie"
                    // gives SELFIE, while an unknown or missing type gives null.
                    val url = photo.getStringOrNull("url")
                    // An entry that lacks a known type or a url is dropped by mapNotNull instead
                    // of failing the parse. The same drop-unknown rule applies to
                    // visible_map_layers below, and an unrecognised default_main_screen becomes
                    // null.
                    if (type != null && url != null) Photo(type, url) else null
                },
                balances = objects("balances").map { Balance(it) },
                defaultMainScreen = json.getStringOrNull("default_main_screen")
                    ?.let { screen -> MainScreen.values().firstOrNull { it.name.equals(screen, ignoreCase = true) } },
                tapToGoAccessCode = json.getStringOrNull("tap_to_go_access_code"),
                isSelfieEnabled = flag("is_selfie_enabled"),
                isStatisticsHidden = flag("is_statistics_hidden"),
                hasBicycle = flag("has_bicycle"),
                isBackpackSectionAvailable = flag("is_backpack_section_available"),
                isBackpackPublicOfferAccepted = flag("is_backpack_public_offer_accepted"),
                vehicleTypeId = json.optInt("vehicle_type_id"),
                taxiModeActivityRating = json.getIntOrNull("taxi_mode_activity_rating"),
                isWorkingInTaxiMode = flag("is_working_in_taxi_mode"),
                isTaxiModeAutoAssignEnabled = flag("is_taxi_mode_auto_assign_enabled"),
                isTaxiModeAutoAssignSettable = flag("is_taxi_mode_auto_assign_settable"),
                isPartnerCourier = flag("is_partner_courier"),
                visibleMapLayers = strings("visible_map_layers")
                    .mapNotNull { layer -> MapLayer.values().firstOrNull { it.name.equals(layer, ignoreCase = true) } },
                localeCode = json.getStringOrNull("locale_code"),
                isAgreedToReceiveMarketingNotifications = flag("is_agreed_to_receive_marketing_notifications"),
                vehicles = objects("vehicles").map { Vehicle(it) },
                requisites = (requisitesLabels + strings("editable_fields")).distinct().map { Requisite(it, json) },
                ban = ban?.let { Ban(Ban.Reason.fromCode(it.getStringOrNull("reason")), it.getDecimalOrNull("debt")) },
                recruiterStatistics = recruiter?.let {
                    // Each count stays null on its own when its key is missing; the whole
                    // RecruiterStatistics is null only when recruiter_statistics itself is absent.
                    RecruiterStatistics(
                        it.getIntOrNull("registered_couriers_count"),
                        it.getIntOrNull("completed_orders_couriers_count"),
                        it.getIntOrNull("completed_five_orders_couriers_count"),
                    )
                },
                statistics = Statistics(
                    ordersCashlessCount = statistics.optInt("orders_cashless_count"),
                    totalOrdersCount = statistics.optInt("total_orders_count"),
                    iBoxOrdersCount = statistics.optInt("i_box_orders_count"),
                    earnedAllTime = statistics.getDecimalOrZero("earned_all_time"),
                    earnedAllTimePoints = statistics.getDecimalOrZero("earned_all_time_points"),
                ),
                vacs = vacs?.let { Vacs(it.getStringOrNull("vacs_bank_name"), it.getStringOrNull("vacs_account_number")) },
                reminder = reminder?.let { Reminder(it.getStringOrNull("text"), it.getBooleanOrNull("important")) },
                quarantine = quarantine?.let {
                    // documents is null, not empty, when the array is missing; each element goes
                    // through Quarantine.Document.fromJson, which throws if id, title or file_name
                    // is absent.
                    Quarantine(
                        description = it.getStringOrNull("description"),
                        documents = it.getJSONArrayOrNull("documents")?.objects()?.map { doc -> Quarantine.Document.fromJson(doc) },
                    )
                },
            )
        }

        /**
         * Indexes from 0 to length minus one, so an empty array gives an empty list.
         */
        private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }

        /**
         * Walks the array the same way as strings(), failing on the first element that is not an
         * object.
         */
        private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
    }
}
