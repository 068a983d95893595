/*
 * Lists the commands the calendar presenter sends to its screen. With AddToEndSingle, Moxy keeps
 * only the latest call of each command and replays it when a view attaches.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import timeslots.calendar.items.WeekItem

@AddToEndSingle
interface TimeslotsCalendarView : MvpView {
    fun showTimeslots(items: List<WeekItem>, todayIndex: Int)
    fun showEmptyMessage(message: TimeslotsEmptyMessageView.Message)

    fun setHelpButtonVisible(isVisible: Boolean)
    fun showNewMessagesBadge(isVisible: Boolean)
    fun showLoading()
}
