/*
 * Moxy view contract for the address selection screen. The presenter calls these methods, and Moxy
 * queues the calls in a view state that replays them whenever a view attaches. Under the default
 * AddToEndSingle strategy only the last call of each method is kept, so a recreated view gets the
 * latest title, query, suggestions, pin state and enabled flags, not the whole history of calls.
 */
package ru.mibetec.ui.address_selection

import com.talledor.base.permissions.RationaleCallback
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import listitem.SuggestionItem

/**
 * Команды по умолчанию AddToEndSingle; команды загрузки, клавиатуры и ошибок
 * заменяют друг друга внутри своего тега.
 */
@AddToEndSingle
interface SelectAddressView : MvpView {
    fun showAddressHint(hint: String)

    /**
     * For example, if showLoading is followed by hideLoading, a view that attaches afterwards
     * receives only hideLoading.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "loading")
    fun showLoading()

    fun moveMapTo(latitude: Double, longitude: Double, zoom: Float, animateMove: Boolean)

    fun showSuggestions(suggestions: List<SuggestionItem>)

    /**
     * Runs once and is not replayed, so a recreated view does not show the hint again.
     */
    @OneExecution
    fun showMapHint()

    fun setConfirmEnabled(enabled: Boolean)

    fun setSearchEnabled(enabled: Boolean)

    fun setMyLocationVisible(visible: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "keyboard")
    fun hideKeyboard()

    fun setPinState(state: MapPinState)

    /**
     * Also runs once, so the permission prompt is not shown a second time when the view is
     * recreated.
     */
    @OneExecution
    fun requestLocationPermission(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        allowed: RationaleCallback
    )

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "keyboard")
    fun showKeyboard()

    fun setMapPadding(additionalPadding: Float)

    fun showTitle(title: String?)

    fun showSearchQuery(query: String?)

    fun setZoomLevel(zoomLevel: Float)

    fun setSearchClearVisible(searchClearVisible: Boolean)

    fun showAddress(address: String)

    /**
     * Shares the error tag with showErrorMessage, so only the latest of the two is replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "error")
    fun showError()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "loading")
    fun hideLoading()

    fun showEmptyState()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "error")
    fun showErrorMessage(errorMessage: String?)

    fun hideDetailsSheet()
}
