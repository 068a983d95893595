/*
 * Builds the timeslot model objects by wiring APIs from an ApiBuilder to their collaborators. Each
 * create method makes new API instances and a new object on every call, so any caching or scoping
 * is up to the caller. createTimeslotsProvider is the largest: it creates one timeslot API, shares
 * it between the provider and its geo key point resource factory, and picks filter preferences for
 * the current courier.
 */
package com.zenberel.delivery.model.timeslots

import android.content.Context
import android.content.SharedPreferences
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.GeoKeyPointResource
import com.zenberel.delivery.model.timeslots.local.TagResource
import api.ApiBuilder
import calendarapi.MarkTimeSlotListViewedApi
import calendarapi.TimeSlotCalendarApi
import listapi.TimeSlotListApi
import timeslotsapi.PlacesQueryApi
import timeslotsapi.TagApi
import timeslotsapi.TimeslotApi
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.region.RegionProviderContract
import time.Clock
import javax.inject.Provider
import app.chat.ChatClient

class TimeslotsProviderFactory {

    /**
     * The file name is keyed by courier id, so each courier keeps separate filter settings; with
     * no courier the template gives timeslots_filter_null, shared by all such calls.
     */
    private fun getSharedPrefs(context: Context, courier: Courier?): SharedPreferences {
        return context.getSharedPreferences("timeslots_filter_${courier?.id}", Context.MODE_PRIVATE)
    }

    fun createTagResource(builder: ApiBuilder, clock: Clock): TagResource {
        return TagResource(
            builder.createApi<TagApi>(TagApi::class.java, ApiType.NEW_2_x, customApiName = "TagsApi"),
            clock
        )
    }

    /**
     * Region provider and clock go straight into TimeSlotListProvider along with a freshly created
     * list API.
     */
    fun createTimeSlotListProvider(
        builder: ApiBuilder,
        regionProviderContract: RegionProviderContract,
        clock: Clock
    ): TimeSlotListProvider = TimeSlotListProvider(
        builder.createApi<TimeSlotListApi>(TimeSlotListApi::class.java, ApiType.NEW_2_x, customApiName = "TimeSlotListApi"),
        regionProviderContract,
        clock
    )

    /**
     * Uses builder.create with Kotlin classes, unlike the createApi calls with Java classes and an
     * ApiType above.
     */
    fun createTimeSlotCalendarProvider(
        builder: ApiBuilder,
        provider: CourierProvider
    ): TimeSlotCalendarProvider {
        return TimeSlotCalendarProvider(
            builder.create(TimeSlotCalendarApi::class, customApiName = "TimeSlotCalendarApi"),
            builder.create(MarkTimeSlotListViewedApi::class, customApiName = "MarkTimeSlotListViewedApi"),
            provider
        )
    }

    fun createTimeslotsProvider(
        apiBuilder: ApiBuilder,
        clock: Clock,
        context: Context,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatter,
        contractRepositoryContract: ContractProvider,
        countryProviderContract: CountryProvider,
        regionProviderContract: RegionProviderContract,
        tagResourceProvider: Provider<TagResource>,
        chat: ChatClient,
        courierProvider: CourierProvider
    ): TimeslotsProviderContract {
        val timeslotsApi = apiBuilder.createApi<TimeslotApi>(TimeslotApi::class.java, ApiType.NEW_2_x, customApiName = "TimeslotsApi")

        // The courier is read only once here, so the returned provider keeps that courier's
        // preferences even if the current courier later changes; the tag resource is passed as a
        // Provider, leaving it to TimeslotsProvider when to obtain one.
        return TimeslotsProvider(
            countryProviderContract,
            regionProviderContract,
            getSharedPrefs(context, courierProvider.getCurrentCourier()),
            contractRepositoryContract,
            clock,
            currencyFormatUtils,
            GeoKeyPointResource.Factory(timeslotsApi, clock),
            dateFormatter,
            timeslotsApi,
            tagResourceProvider,
            chat,
            apiBuilder.create(PlacesQueryApi::class, customApiName = "QueryPlacesApi")
        )
    }
}
