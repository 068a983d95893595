/*
 * Working status change event; the ProfileEvents.WorkingStatus value goes under the position key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class WorkingStatusChanged(@AnalyticsParam("position") val status: ProfileEvents.WorkingStatus) :
    Event("working_status_changed")
