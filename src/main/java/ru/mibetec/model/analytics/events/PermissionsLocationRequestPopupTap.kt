/*
 * Location permission popup event; the chosen PermissionEvents.Status value is sent under the
 * answer key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class PermissionsLocationRequestPopupTap(@AnalyticsParam("answer") val newStatus: PermissionEvents.Status) :
    Event("permissions_location_request_popup_tap")
