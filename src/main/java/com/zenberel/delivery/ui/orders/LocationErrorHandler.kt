/*
 * Routes a check-in location failure to the matching CheckInErrorView message by exception type;
 * any other throwable goes to the generic unknown-error display with the error passed along.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.model.location.exceptions.InvalidCheckInLocationException
import ru.mibetec.model.location.exceptions.LocationUnavailableException
import ru.mibetec.model.location.exceptions.NoLocationPermissionException

class LocationErrorHandler {
    fun handleError(error: Throwable, informer: CheckInErrorView) {
        when (error) {
            is NoLocationPermissionException -> informer.showNoPermission()
            is LocationUnavailableException -> informer.showLocationUnavailable()
            is InvalidCheckInLocationException -> informer.showInvalidLocation()
            else -> informer.showUnknownError(error)
        }
    }
}
