/*
 * Stores the timeslot filter as JSON in SharedPreferences and publishes it through a
 * BehaviorProcessor, and wraps the timeslot, booking and places APIs behind
 * TimeslotsProviderContract. The filter is read from preferences while the object is built. It is
 * written back whenever a filter is selected or reload resets it to the current country and
 * region. Both booking paths call api.book; on success they hide the chat and update contracts,
 * and on failure they wrap the error in BookingException. Geo key point and tag resources belong
 * to the region they were created for, are replaced only when the current region changes, and are
 * refreshed on each reset or clear.
 */
package com.zenberel.delivery.model.timeslots

import android.content.SharedPreferences
import android.location.Location

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.model.dto.toTimeSlot
import com.zenberel.delivery.model.timeslots.local.BookingError
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.GeoKeyPointResource
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlacesQueryResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TagResource
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking

import io.reactivex.BackpressureStrategy
import io.reactivex.processors.BehaviorProcessor

import java.util.concurrent.TimeUnit

import timeslotsapi.BookingRequest
import timeslotsapi.ConfirmBookingRequest
import timeslotsapi.PlacesQueryApi
import timeslotsapi.TimeslotApi
import timeslotsapi.toPlace

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import my.delivery.R

import org.joda.time.LocalTime
import org.json.JSONArray
import org.json.JSONObject

import schedulers.Schedulers

import contracts.ContractId

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.location.GeoArea
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getJSONArrayOrNull
import ru.mibetec.base.utils.getJSONObjectOrNull
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.toStringList
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region
import javax.inject.Provider
import app.chat.ChatClient
import time.Clock

class TimeslotsProvider(
    private val countryProviderContract: CountryProvider,
    private val regionProviderContract: RegionProviderContract,
    private val preferences: SharedPreferences,
    private val contractRepositoryContract: ContractProvider,
    private val clock: Clock,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val geoKeyPointResourceFactory: GeoKeyPointResource.Factory,
    private val dateFormatter: DateFormatter,
    private val api: TimeslotApi,
    private val tagResourceProvider: Provider<TagResource>,
    private val chat: ChatClient,
    private val queryPlacesApi: PlacesQueryApi,
) : TimeslotsProviderContract {

    /**
     * Region that geoKeyPointResource was built for; resetSelection compares it with the current
     * region to decide whether to rebuild.
     */
    private var region: Region = this.getRegion()
    private var geoKeyPointResource: GeoKeyPointResource =
        geoKeyPointResourceFactory.create(getRegion())
    private var tagResource: TagResource = tagResourceProvider.get()
    /**
     * Region that tagResource was obtained for; it starts equal to region and is checked
     * separately in clearSelection.
     */
    private var tagResourceRegion: Region = region

    private fun getCountry(): Country = countryProviderContract.country

    private fun getRegion(): Region = regionProviderContract.getCurrentRegion()

    /**
     * Seeded synchronously during construction, so the saved filter is read once here and replayed
     * to every new subscriber of observeCurrentFilter.
     */
    private val timeslotFilterProcessor = BehaviorProcessor.createDefault(loadTimeslotFilter())

    /**
     * Falls back in three ways: with no saved string it returns the default without saving; if the
     * JSON has no "region" object it saves the default and returns it; if any read inside the try
     * throws, it returns the default without saving.
     */
    private fun loadTimeslotFilter(): TimeslotFilter {
        val savedJsonStr = preferences.getString("filter", null) ?: return getSelectedTimeslot()
        val json = JSONObject(savedJsonStr)
        val regionJsonSpec = json.getJSONObjectOrNull("region") ?: return createAndSaveDefaultFilter()
        return try {
            val country =
                Country.findByCode(regionJsonSpec.getString("code")) ?: getCountry()
            val regionId = regionJsonSpec.getInt("id")
            val region = regionProviderContract.getRegionById(regionId) ?: getRegion()
            val workIntervalJson = json.getJSONObjectOrNull("work_interval")
            val workInterval = if (workIntervalJson != null) {
                // The values are parsed from the LocalTime.toString output written by
                // saveTimeslotFilter, so both methods must keep the same time format.
                val start = LocalTime.parse(workIntervalJson.getString("since"))
                val end = LocalTime.parse(workIntervalJson.getString("until"))
                TimeslotFilter.Interval(start, end)
            } else null
            val tagsJson = json.getJSONArrayOrNull("tags")
            // A missing "tags" array yields an empty set, and duplicate codes collapse into one
            // entry.
            val tags = tagsJson?.toStringList().orEmpty().toSet()
            val areaJson = json.getJSONObjectOrNull("area")
            val geoArea = if (areaJson != null) {
                val center = Location("provider")
                center.latitude = areaJson.getDouble("lat")
                center.longitude = areaJson.getDouble("lon")
                val zoom = areaJson.optDouble("zoom", Double.MIN_VALUE) // an area saved without zoom is dropped
                // The radius is read only when a zoom was stored, so a saved area needs lat, lon,
                // zoom and radius to survive.
                if (zoom != Double.MIN_VALUE) {
                    val radius = areaJson.getDouble("radius")
                    GeoArea(center, radius, zoom.toFloat())
                } else null
            } else null

            // Arguments are positional: country, region, tags, interval, area.
            TimeslotFilter(
                country,
                region,
                tags,
                workInterval,
                geoArea
            )
        } catch (ex: Exception) {
            getSelectedTimeslot()
        }
    }

    private fun createAndSaveDefaultFilter(): TimeslotFilter {
        val defaultFilter = getSelectedTimeslot()
        saveTimeslotFilter(defaultFilter)
        return defaultFilter
    }

    /**
     * Writes exactly the keys that loadTimeslotFilter reads. A null interval or area is left out,
     * which reads back as null. Tags are always written, possibly as an empty array. apply()
     * persists asynchronously.
     */
    private fun saveTimeslotFilter(filter: TimeslotFilter) {
        val json = JSONObject()
        filter.interval?.let { interval ->
            val workIntervalJson = JSONObject()
            workIntervalJson.put("since", interval.since.toString())
            workIntervalJson.put("until", interval.until.toString())
            json.put("work_interval", workIntervalJson)
        }
        json.put("tags", JSONArray(filter.tags))
        filter.area?.let { geoArea ->
            val areaJson = JSONObject()
            areaJson.put("lat", geoArea.location.latitude)
            areaJson.put("lon", geoArea.location.longitude)
            areaJson.put("radius", geoArea.radius)
            areaJson.put("zoom", geoArea.zoom)
            json.put("area", areaJson)
        }
        // The region is stored as country code plus region id, and both are resolved again through
        // the providers on load.
        val regionIdJson = buildJsonObject {
            put("code", filter.country.countryCode)
            put("id", filter.region.id)
        }
        json.put("region", regionIdJson)
        preferences.edit().putString("filter", json.toString()).apply()
    }

    /**
     * Called by both booking paths and only when the booking Completable succeeds.
     */
    private fun onBookingCompleted() {
        chat.setHidden(true)
        contractRepositoryContract.updateWithoutNotification()
    }

    /**
     * Reads whatever the tag resource currently holds and returns an empty list when it has no
     * data yet.
     */
    fun getTimeslots(): List<Tag> = tagResource.getCurrentData().orEmpty()

    override fun getGeoKeyPoints(): Flowable<List<GeoKeyPoint>> {
        // With DROP, states that arrive while the subscriber has no pending demand are discarded,
        // and a state with null data maps to an empty list.
        return geoKeyPointResource.observeState()
            .toFlowable(BackpressureStrategy.DROP)
            .map { it.data.orEmpty() }
    }

    /**
     * Default filter built from only the current country and region; every fallback in this class
     * uses it.
     */
    override fun getSelectedTimeslot(): TimeslotFilter =
        TimeslotFilter(getCountry(), getRegion())

    override fun resetSelection() {
        val currentRegion = getRegion()
        // The geo key point resource is rebuilt only when the current region differs from the
        // region it was last built for.
        if (region != currentRegion) {
            geoKeyPointResource = geoKeyPointResourceFactory.create(currentRegion)
            region = currentRegion
        }
        // Refresh runs whether or not the resource was just rebuilt.
        geoKeyPointResource.refresh()
    }

    /**
     * Only sets the onboarding flag, after which isSelectionAvailable returns false.
     */
    override fun unsubscribe() {
        preferences
            .edit()
            .putBoolean(KEY_ONBOARDING_SHOWN, true)
            .apply()
    }

    override fun createTimeslot(
        id: Long,
        startPlace: Place,
        endPlace: Place?,
    ): Completable {
        // Books a single slot id; a null endPlace sends a null finish place.
        val request = BookingRequest(
            startPlace.placeId,
            endPlace?.placeId,
            listOf(id),
        )
        // Any error that is not an ApiException becomes a BookingException built with null.
        return api.book(request)
            .doOnComplete { onBookingCompleted() }
            .onErrorResumeNext { Completable.error(BookingException(it as? ApiException)) }
    }

    override fun cancelTimeslot(id: ContractId): Completable {
        return api.confirmBooking(ConfirmBookingRequest(id.value))
    }

    override fun reload() {
        // Drops saved tags, interval and area: the default filter is saved and also pushed to
        // subscribers.
        timeslotFilterProcessor.onNext(createAndSaveDefaultFilter())
    }

    override fun bookTimeslot(id: ContractId, booking: TimeSlotBooking): Completable {
        val start = booking.startKeyPointId
        // Fails without a network call when no start key point was chosen.
        if (start == null) {
            return Completable.error(BookingException(BookingError.INVALID_GEO_KEYPOINT))
        }
        // Books every similar timeslot id in one request, starting from the chosen key points.
        val request = BookingRequest(
            start.value,
            booking.finishKeyPointId?.value,
            booking.similarTimeSlots.map { it.id }
        )
        return api.book(request)
            .doOnComplete { onBookingCompleted() }
            .onErrorResumeNext { Completable.error(BookingException(it as? ApiException)) }
    }

    /**
     * Never signals an error: failures become PlacesQueryResult.Failure and null places become an
     * empty Success. subscribeOn moves the whole query onto the io scheduler.
     */
    override fun getPlaceDetails(id: Long, type: PlaceType): Single<PlacesQueryResult> {
        return queryPlacesApi
            .query(id, type.key)
            .map { it.places.orEmpty().map { dto -> dto.toPlace() } }
            .subscribeOn(Schedulers.io())
            .map { PlacesQueryResult.Success(it) as PlacesQueryResult }
            .onErrorReturn { PlacesQueryResult.Failure(it) }
    }

    /**
     * Matches only cached tags, so codes not yet loaded are ignored, and the result keeps the
     * cached list's order.
     */
    override fun getTagsByCodes(codes: List<String>): List<Tag> =
        getTimeslots().filter { codes.contains(it.tagCode) }

    override fun getTimeslot(id: Long): Single<Timeslot> = api
        .loadTimeslotById(id)
        .map { it.timeSlotDto.toTimeSlot() }

    override fun getCachedGeoKeyPoints(): List<GeoKeyPoint> = geoKeyPointResource.getCurrentData().orEmpty()

    /**
     * True until unsubscribe stores the flag.
     */
    override fun isSelectionAvailable(): Boolean =
        !preferences.getBoolean(KEY_ONBOARDING_SHOWN, false)

    /**
     * hide() stops callers from casting the stream back to the processor and pushing their own
     * filters.
     */
    override fun observeCurrentFilter(): Flowable<TimeslotFilter> =
        timeslotFilterProcessor.hide()

    /**
     * The processor is seeded at construction, so the fallback applies only if it holds no value.
     */
    override fun getCurrentTimeslot(): TimeslotFilter =
        timeslotFilterProcessor.value ?: getSelectedTimeslot()

    override fun getConfirmationMessage(spec: CancellationConfirmationMessageSpec): StringValue {
        val currentTime = clock.now()
        // Whole hours are truncated, for example a start at 18:30 and an apply time of 10:00 give
        // 8.5 hours, reported as 8.
        val hoursToStart =
            TimeUnit.MILLISECONDS.toHours(spec.startDateTime.millis - spec.applyDateTime.millis)

        // Before the apply time, only the regular fee matters. At or after it,
        // chargeAbandonFeeAsLate selects the late fee or the regular fee. A fee that is not
        // positive always gives the no-fee message.
        return if (currentTime.isBefore(spec.applyDateTime)) {
            if (spec.contractAbandonFee.isPositive()) {
                StringValue.Res(
                    R.string.contract_abandon_confirmation_dialog_msg_before_fee,
                    dateFormatter.format(DateFormatter.Format.DATE_TIME_MEDIUM, spec.applyDateTime),
                    hoursToStart
                )
            } else {
                StringValue.Res(R.string.contract_abandon_confirmation_dialog_msg_no_fee)
            }
        } else {
            // The late-fee message shows only the formatted amount, without a date or an hour
            // count.
            if (spec.chargeAbandonFeeAsLate) {
                if (spec.contractLateAbandonFee.isPositive()) {
                    StringValue.Res(
                        R.string.contract_abandon_confirmation_dialog_msg_with_late_fee,
                        currencyFormatUtils.format(spec.contractLateAbandonFee)
                    )
                } else {
                    StringValue.Res(R.string.contract_abandon_confirmation_dialog_msg_no_fee)
                }
            } else {
                if (spec.contractAbandonFee.isPositive()) {
                    // Arguments follow the string's placeholders: fee amount, apply date-time,
                    // hours to start.
                    StringValue.Res(
                        R.string.contract_abandon_confirmation_dialog_msg_with_fee,
                        currencyFormatUtils.format(spec.contractAbandonFee),
                        dateFormatter.format(DateFormatter.Format.DATE_TIME_MEDIUM, spec.applyDateTime),
                        hoursToStart
                    )
                } else {
                    StringValue.Res(R.string.contract_abandon_confirmation_dialog_msg_no_fee)
                }
            }
        }
    }

    /**
     * Subscribers receive the filter before it is written, and the write itself completes
     * asynchronously.
     */
    override fun setSelectedTimeslot(filter: TimeslotFilter) {
        timeslotFilterProcessor.onNext(filter)
        saveTimeslotFilter(filter)
    }

    override fun clearSelection() {
        val currentRegion = getRegion()
        // The tag resource is replaced only when the region differs from the one it was last
        // obtained for.
        if (tagResourceRegion != currentRegion) {
            tagResource = tagResourceProvider.get()
            tagResourceRegion = currentRegion
        }
        // Refresh runs whether or not a new resource was obtained.
        tagResource.refresh()
    }

    companion object {

        /**
         * Preference key shared by unsubscribe and isSelectionAvailable, kept apart from the
         * "filter" key.
         */
        private const val KEY_ONBOARDING_SHOWN = "onboarding.shown"
    }
}
