/*
 * Commands the presenter sends to the tabs screen; with AddToEndSingle, Moxy keeps only the latest
 * call of each command and replays it to a recreated view.
 */
package com.zenberel.delivery.ui.taking.home

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TakingHomeView : MvpView {
    fun showOrderPages(pages: List<OrderPage>)
    fun setCreateButtonEnabled(isCreateButtonEnabled: Boolean)
    fun setActiveTabTitle(text: CharSequence?, hasItems: Boolean)
    fun showFilterAndBadge(isFilterVisible: Boolean, isFilterEnabled: Boolean, isBadgeVisible: Boolean)
    fun selectTab(index: Int, animate: Boolean = false)
    fun setTitle(title: CharSequence)
    fun setToolbarMode(mode: ToolbarMode)
}
