/*
 * Commands from the presenter to the orders screen. AddToEndSingle keeps only the latest call of
 * each method in Moxy's view state and replays it to a newly attached view.
 */
package com.zenberel.delivery.ui.taxi.orders

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TaxiOrdersView : MvpView {
    fun showNewMessagesBadge(hasNewMessages: Boolean)
    fun setTabTitle(title: CharSequence, highlight: Boolean)
    fun selectPage(page: Int)
    fun setTitle(title: CharSequence)
}
