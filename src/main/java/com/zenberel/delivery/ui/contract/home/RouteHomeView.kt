/*
 * View commands the presenter issues; AddToEndSingle keeps only the latest call of each command
 * for replay to a re-attached view.
 */
package com.zenberel.delivery.ui.contract.home

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RouteHomeView : MvpView {

  fun showPages(pages: List<RouteHomePage>)

  fun setTitle(title: CharSequence)

  fun selectTab(index: Int)

  fun refreshActivityBar(routeTab: Boolean, unreadNotifications: Boolean)
}
