package ru.mibetec.ui.address_selection

import com.talledor.base.permissions.RationaleCallback
import listitem.SuggestionItem
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state of [SelectAddressView], following its strategies: the latest call per method,
 * the latest per tag for loading, keyboard and error, and one-shot hint and permission request.
 */
class SelectAddressViewState : MvpViewState<SelectAddressView>(), SelectAddressView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (SelectAddressView) -> Unit) {
        val command = object : ViewCommand<SelectAddressView>(tag, strategy) {
            override fun apply(view: SelectAddressView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (SelectAddressView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun tagged(tag: String, action: (SelectAddressView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun once(tag: String, action: (SelectAddressView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun showAddressHint(hint: String) = single("showAddressHint") { it.showAddressHint(hint) }
    override fun showLoading() = tagged("loading") { it.showLoading() }
    override fun hideLoading() = tagged("loading") { it.hideLoading() }
    override fun moveMapTo(latitude: Double, longitude: Double, zoom: Float, animateMove: Boolean) =
        single("moveMapTo") { it.moveMapTo(latitude, longitude, zoom, animateMove) }
    override fun showSuggestions(suggestions: List<SuggestionItem>) = single("showSuggestions") { it.showSuggestions(suggestions) }
    override fun showMapHint() = once("showMapHint") { it.showMapHint() }
    override fun setConfirmEnabled(enabled: Boolean) = single("setConfirmEnabled") { it.setConfirmEnabled(enabled) }
    override fun setSearchEnabled(enabled: Boolean) = single("setSearchEnabled") { it.setSearchEnabled(enabled) }
    override fun setMyLocationVisible(visible: Boolean) = single("setMyLocationVisible") { it.setMyLocationVisible(visible) }
    override fun hideKeyboard() = tagged("keyboard") { it.hideKeyboard() }
    override fun showKeyboard() = tagged("keyboard") { it.showKeyboard() }
    override fun setPinState(state: MapPinState) = single("setPinState") { it.setPinState(state) }
    override fun requestLocationPermission(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        allowed: RationaleCallback
    ) = once("requestLocationPermission") { it.requestLocationPermission(title, message, positiveButtonText, negativeButtonText, allowed) }
    override fun setMapPadding(additionalPadding: Float) = single("setMapPadding") { it.setMapPadding(additionalPadding) }
    override fun showTitle(title: String?) = single("showTitle") { it.showTitle(title) }
    override fun showSearchQuery(query: String?) = single("showSearchQuery") { it.showSearchQuery(query) }
    override fun setZoomLevel(zoomLevel: Float) = single("setZoomLevel") { it.setZoomLevel(zoomLevel) }
    override fun setSearchClearVisible(searchClearVisible: Boolean) = single("setSearchClearVisible") { it.setSearchClearVisible(searchClearVisible) }
    override fun showAddress(address: String) = single("showAddress") { it.showAddress(address) }
    override fun showError() = tagged("error") { it.showError() }
    override fun showErrorMessage(errorMessage: String?) = tagged("error") { it.showErrorMessage(errorMessage) }
    override fun showEmptyState() = single("showEmptyState") { it.showEmptyState() }
    override fun hideDetailsSheet() = single("hideDetailsSheet") { it.hideDetailsSheet() }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `SelectAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelectAddressViewState()
}
