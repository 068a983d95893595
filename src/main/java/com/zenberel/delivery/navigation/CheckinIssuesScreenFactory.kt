/*
 * Opens the return options screen for a delivery check-in problem, given the order, the address,
 * the issue and the courier's location if known.
 */
package com.zenberel.delivery.navigation

import android.location.Location
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory
import ru.mibetec.ui.return_options.ReturnOptionsScreen

class CheckinIssuesScreenFactory : CheckInIssuesScreenFactory {
    /**
     * courierLocation may be null and is passed on unchanged.
     */
    override fun createScreen(
        orderId: String,
        addressId: String,
        checkinIssue: FailDeliveryIssue,
        courierLocation: Location?
    ): ReturnOptionsScreen {
        return ReturnOptionsScreen(
            orderId,
            addressId,
            checkinIssue,
            courierLocation
        )
    }
}
