/*
 * Interface for the timeslot layer: creating, booking and cancelling slots, looking up places,
 * tags and geo key points, and holding the courier's selected filter. Changes return Completable,
 * single lookups return Single, and filter changes can be watched as a Flowable.
 */
package com.zenberel.delivery.model.timeslots

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesQueryResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import contracts.ContractId
import ru.mibetec.base.utils.StringValue

/**
 * Provider for timeslots
 */
interface TimeslotsProviderContract {

    fun getConfirmationMessage(spec: CancellationConfirmationMessageSpec): StringValue

    fun getGeoKeyPoints(): Flowable<List<GeoKeyPoint>>

    fun getSelectedTimeslot(): TimeslotFilter

    fun resetSelection()

    fun unsubscribe()

    /**
     * Only the end place is optional; here a slot is identified by a Long, while cancel and book
     * take a ContractId.
     */
    fun createTimeslot(id: Long, startPlace: Place, endPlace: Place?): Completable

    fun cancelTimeslot(id: ContractId): Completable

    fun reload()

    fun bookTimeslot(id: ContractId, booking: TimeSlotBooking): Completable

    fun getPlaceDetails(id: Long, type: PlaceType): Single<PlacesQueryResult>

    fun getTagsByCodes(codes: List<String>): List<Tag>

    fun getTimeslot(id: Long): Single<Timeslot>

    /**
     * Synchronous counterpart of getGeoKeyPoints, returning a plain list instead of a stream.
     */
    fun getCachedGeoKeyPoints(): List<GeoKeyPoint>

    fun isSelectionAvailable(): Boolean

    fun observeCurrentFilter(): Flowable<TimeslotFilter>

    fun getCurrentTimeslot(): TimeslotFilter

    fun setSelectedTimeslot(filter: TimeslotFilter)

    fun clearSelection()
}
