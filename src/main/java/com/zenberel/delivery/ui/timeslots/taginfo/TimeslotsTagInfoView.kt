/*
 * These are the screen's commands. With AddToEndSingle, Moxy keeps only the latest call of each
 * and replays it to a reattached view.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface TimeslotsTagInfoView : MvpView {

    fun showItems(items: List<ViewTypedAdapter>)

    fun showButtonText(text: String)
}
