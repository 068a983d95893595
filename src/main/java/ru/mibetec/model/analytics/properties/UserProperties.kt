/*
 * Groups the user property types reported to analytics; each nested class fixes a key and turns
 * its constructor argument into the string value that UserProperty stores. Classes that pass
 * DEFAULT_SYSTEMS target Firebase, Adjust and PostHog, classes that pass nothing keep
 * UserProperty's default list, and the UTM classes target PostHog alone. Null inputs become fixed
 * strings rather than dropping the property.
 */
package ru.mibetec.model.analytics.properties

import org.joda.time.DateTime

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.utils.EnumNames
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

import ru.mibetec.base.formatter.date.DateFormatter

object UserProperties {
    /**
     * Used by the user id, region and language properties.
     */
    private val DEFAULT_SYSTEMS: List<AnalyticsSystemType> = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.ADJUST,
        AnalyticsSystemType.POSTHOG,
    )

    /**
     * Returns that same list, so callers see the set those properties use.
     */
    val defaultSystems: List<AnalyticsSystemType>
        get() = DEFAULT_SYSTEMS

    class StoreProperty(store: String) : UserProperty("store", store)

    /**
     * A null id is sent as an empty string, not omitted.
     */
    class UserId(id: Int?) : UserProperty("user_id", id?.toString() ?: "", systems = DEFAULT_SYSTEMS)

    /**
     * A missing registration date is sent as the literal unknown; otherwise DateFormatter supplies
     * the text.
     */
    class RegisteredDate(date: DateTime?) : UserProperty("registered_date", date?.let { DateFormatter.formatDateTime(date) } ?: "unknown")

    class VehicleTypeId(vehicleTypeId: Int) : UserProperty("vehicle_type_id", vehicleTypeId.toString())

    class RegionId(regionId: Int) : UserProperty("region_id", regionId.toString(), systems = DEFAULT_SYSTEMS)

    class RegionName(regionName: String) : UserProperty("region_name", regionName, systems = DEFAULT_SYSTEMS)

    class LanguageProperty(language: Language) :
        UserProperty("language", EnumNames.format(language.name), systems = DEFAULT_SYSTEMS)

    class CountryProperty(country: Country) :
        UserProperty("country", EnumNames.format(country.name))

    class CompletedOrdersNumber(count: Int) : UserProperty("completed_orders_number", count.toString())

    class CompletedShiftsNumber(count: Int) : UserProperty("completed_shifts_number", count.toString())

    class GpsStatus(status: PermissionEvents.Status) :
        UserProperty("gps_status", EnumNames.format(status.name))

    class GpsEnabled(enabled: Boolean) : UserProperty("gps_enabled", enabled.toString())

    class NotificationsEnabled(enabled: Boolean) :
        UserProperty("notifications_enabled", enabled.toString())

    /**
     * With no navigator chosen, the value is the literal none.
     */
    class DefaultNavigator(navigatorId: String?) :
        UserProperty("default_navigator", navigatorId ?: "none")

    /**
     * The caller supplies the split part; nothing here checks its length.
     */
    class DeviceIdPart1(deviceIdFirst32Symbols: String) :
        UserProperty("device_id_part_1", deviceIdFirst32Symbols)

    class DeviceIdPart2(deviceIdLast32Symbols: String) :
        UserProperty("device_id_part_2", deviceIdLast32Symbols)

    class UtmSource(source: String) : UserProperty("utm_source", source, systems = listOf(AnalyticsSystemType.POSTHOG))

    class UtmCampaign(campaign: String) : UserProperty("utm_campaign", campaign, systems = listOf(AnalyticsSystemType.POSTHOG))

    /**
     * These first-visit values use SET_ONCE, while UtmSource and UtmCampaign above keep the
     * default SET.
     */
    class FirstVisitUtmSource(source: String) :
        UserProperty("first_visit_utm_source", source, UserProperty.Behavior.SET_ONCE, systems = listOf(AnalyticsSystemType.POSTHOG))

    class FirstVisitUtmCampaign(campaign: String) :
        UserProperty("first_visit_utm_campaign", campaign, UserProperty.Behavior.SET_ONCE, systems = listOf(AnalyticsSystemType.POSTHOG))

    /**
     * The working flag is sent as the text true or false under is_online.
     */
    class IsOnline(working: Boolean) :
        UserProperty("is_online", working.toString())
}
