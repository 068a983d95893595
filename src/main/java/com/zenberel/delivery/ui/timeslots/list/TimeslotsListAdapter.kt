/*
 * Recycler adapter for the timeslot list, built from a single adapter delegate that receives the
 * callback run when a timeslot item is pressed.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.ui.timeslots.list.viewholders.timeSlotAdapterDelegate
import items.TimeslotItem
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class TimeslotsListAdapter(private val onTimeslotPressed: (TimeslotItem) -> Unit) : DelegatesAdapter<ViewTypedAdapter>(
    timeSlotAdapterDelegate(onTimeslotPressed)
)
