/*
 * Callbacks through which check-in code reports each failure kind; CheckInErrorPresenter shows
 * them as alerts.
 */
package com.zenberel.delivery.ui.orders

interface CheckInErrorView {
    fun showLocationUnavailable()
    fun showNoPermission()
    fun showUnknownError(e: Throwable)
    fun showInvalidLocation()
}
