/*
 * Moxy view contract through which the presenter drives the booking screen's progress, empty,
 * retry and content states.
 */
package com.zenberel.delivery.ui.timeslots.booking

import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * At class level, AddToEndSingle keeps only the latest call of each command and replays it to a
 * reattached view, so a recreated screen restores its last state.
 */
@AddToEndSingle
interface TimeslotBookingView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
    fun hideEmptyState()
    fun showPlaceholder()
    /**
     * OneExecution overrides the class strategy, so an alert is delivered once and does not
     * reappear after recreation.
     */
    @OneExecution
    fun showAlert(title: String, message: String)
    fun showTitle(title: String)
    fun showPlaces(items: List<PlaceItem>)
    fun showSelectedTimeslot(place: Place?)
    fun showSubtitle(subtitle: String)
    fun showDescription(description: String)
    fun showMessage(message: String)
    fun showRetry()
    fun closeScreen()
    fun showLocation(place: Place?)
    @OneExecution
    fun showToast(text: String)
    fun showPlaceType(placeType: PlaceType)
}
