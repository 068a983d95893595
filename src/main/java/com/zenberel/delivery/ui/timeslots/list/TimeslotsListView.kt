/*
 * Declares the commands the timeslot list presenter sends to its view; under AddToEndSingle, the
 * latest call of each command is replayed when a view reattaches.
 */
package com.zenberel.delivery.ui.timeslots.list

import items.TimeslotItem
import timeslotfilter.TimeslotsFilter
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TimeslotsListView : MvpView {
    fun showTimeslots(filter: TimeslotsFilter?, title: String, items: List<TimeslotItem>)
    fun showError(message: String)
    fun hideLoading()
    fun showEmptyState()

    /**
     * OneExecution overrides the interface strategy, so the toast runs once and is not replayed.
     */
    @OneExecution
    fun showToast()

    fun setRefreshing(refreshing: Boolean)
}
