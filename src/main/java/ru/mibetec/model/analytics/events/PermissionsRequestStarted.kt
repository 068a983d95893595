/*
 * Marks the start of a permission request, carrying the permission as a plain string.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class PermissionsRequestStarted(@AnalyticsParam("permission") val permission: String) :
    Event("permissions_request_started")
