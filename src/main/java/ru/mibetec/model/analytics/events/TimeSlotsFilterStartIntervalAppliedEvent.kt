/*
 * Event that sends a TimeslotEvents.FilterApplyReason under key source, named
 * time_slots_filter_start_interval_applied.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotsFilterStartIntervalAppliedEvent(
    @AnalyticsParam("source")
    val applyReason: TimeslotEvents.FilterApplyReason
) : Event("time_slots_filter_start_interval_applied")
