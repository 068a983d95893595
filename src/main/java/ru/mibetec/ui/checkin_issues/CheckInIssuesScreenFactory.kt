/*
 * Creates the navigation Screen that follows issue selection from the order, address, chosen issue
 * and the courier location, which may be null.
 */
package ru.mibetec.ui.checkin_issues

import android.location.Location

import com.github.terrakok.cicerone.Screen

import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue

interface CheckInIssuesScreenFactory {
    fun createScreen(
        orderId: String,
        addressId: String,
        checkinIssue: FailDeliveryIssue,
        courierLocation: Location?
    ): Screen
}
