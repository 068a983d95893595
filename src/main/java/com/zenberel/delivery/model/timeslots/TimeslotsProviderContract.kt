package com.zenberel.delivery.model.timeslots

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesQueryResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import mj.a_2
import mj.h_2
import mj.t_2
import contracts.ContractId
import ru.mibetec.base.utils.StringValue

/**
 * Provider for timeslots
 */
interface TimeslotsProviderContract {

    val currentTimeslot: TimeslotFilter?

    fun getConfirmationMessage(spec: CancellationConfirmationMessageSpec): StringValue?

    val geoKeyPoints: h_2<List<GeoKeyPoint>>

    var selectedTimeslot: TimeslotFilter?

    fun resetSelection()

    fun unsubscribe()

    fun createTimeslot(id: Long, startPlace: Place, endPlace: Place): a_2

    /**
     * Cancel and book take a ContractId, while create and getTimeslot take a raw Long id. The two
     * kinds of id are distinct types.
     */
    fun cancelTimeslot(id: ContractId): a_2

    fun reload()

    fun bookTimeslot(id: ContractId, booking: TimeSlotBooking): a_2

    fun getPlaceDetails(id: Long, type: PlaceType): t_2<PlacesQueryResult?>

    /**
     * Returns the list directly, unlike the other lookups, so it only sees tags already available
     * to the provider.
     */
    fun getTagsByCodes(codes: List<String>): List<Tag>

    fun getTimeslot(id: Long): t_2<Timeslot?>

    val cachedGeoKeyPoints: List<GeoKeyPoint>?

    val isSelectionAvailable: Boolean

    fun observeSelectedTimeslot(): h_2<TimeslotFilter?>

    fun clearSelection()
}
