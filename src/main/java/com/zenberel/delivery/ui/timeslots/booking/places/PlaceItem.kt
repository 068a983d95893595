package com.zenberel.delivery.ui.timeslots.booking.places

import com.zenberel.delivery.model.timeslots.local.Place
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One start or finish place that the courier can pick when booking a timeslot.
 */
data class PlaceItem(val place: Place) : ViewTypedAdapter()
