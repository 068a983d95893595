/*
 * Time slot details event carrying a TimeslotEvents.Status and a free-form type string.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotDetailsOpened(
    @AnalyticsParam("status") val status: TimeslotEvents.Status,
    @AnalyticsParam("type") val type: String
) : Event("time_slot_details_opened")
