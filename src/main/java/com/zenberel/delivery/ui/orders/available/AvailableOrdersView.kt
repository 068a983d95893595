/*
 * Declares the Moxy commands the presenter sends to the available-orders screen. By default each
 * command keeps only its latest call for replay on reattach, while refreshList runs once and is
 * not replayed.
 */
package com.zenberel.delivery.ui.orders.available

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.model.order_list.OrderListItemsMode

@AddToEndSingle
interface AvailableOrdersView : MvpView {

    fun setBookingVisible(visible: Boolean)

    @OneExecution
    fun refreshList()

    fun setMapModeEnabled(enabled: Boolean)

    fun setSwitchToMapEnabled(enabled: Boolean)

    fun setBuildRouteButtonText(text: CharSequence)

    /**
     * Because they share the mode tag, only the last of showListMode and showMapMode is kept; the
     * two toggle-button commands share their tag the same way.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "mode")
    fun showListMode(mode: OrderListItemsMode)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "mode")
    fun showMapMode()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "toggleButton")
    fun showListToggleButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "toggleButton")
    fun showMapToggleButton()

}
