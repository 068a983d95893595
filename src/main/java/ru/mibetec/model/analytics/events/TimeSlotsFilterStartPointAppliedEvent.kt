/*
 * Event that sends a TimeslotEvents.FilterApplyReason under key source, named
 * time_slots_filter_start_point_applied.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotsFilterStartPointAppliedEvent(
    @AnalyticsParam("source")
    val applyReason: TimeslotEvents.FilterApplyReason
) : Event("time_slots_filter_start_point_applied")
