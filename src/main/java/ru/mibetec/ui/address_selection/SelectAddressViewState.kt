/*
 * Records the presenter's calls on SelectAddressView and forwards them to attached views through
 * the latest and once helpers of OnceViewState. Calls under one tag replace each other, so a
 * reattached view sees only the most recent of them. SelectAddressPresenter$$ViewStateProvider
 * hands Moxy a new instance of this class.
 */
package ru.mibetec.ui.address_selection

import com.talledor.base.permissions.RationaleCallback
import listitem.SuggestionItem
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Moxy view state of [SelectAddressView], following its strategies: the latest call per method,
 * the latest per tag for loading, keyboard and error, and one-shot hint and permission request.
 */
class SelectAddressViewState : OnceViewState<SelectAddressView>(), SelectAddressView {

    override fun showAddressHint(hint: String) = latest("showAddressHint") { it.showAddressHint(hint) }
    /**
     * showLoading and hideLoading share the "loading" tag. After showLoading and then hideLoading,
     * a reattached view gets hideLoading alone, so the progress ends up as the last call left it.
     */
    override fun showLoading() = latest("loading") { it.showLoading() }
    override fun hideLoading() = latest("loading") { it.hideLoading() }
    /**
     * Only the last target is kept, which matches the single value the fragment stores as
     * cameraTarget.
     */
    override fun moveMapTo(latitude: Double, longitude: Double, zoom: Float, animateMove: Boolean) =
        latest("moveMapTo") { it.moveMapTo(latitude, longitude, zoom, animateMove) }
    override fun showSuggestions(suggestions: List<SuggestionItem>) = latest("showSuggestions") { it.showSuggestions(suggestions) }
    /**
     * A hint already shown is not shown again when the view is recreated.
     */
    override fun showMapHint() = once("showMapHint") { it.showMapHint() }
    override fun setConfirmEnabled(enabled: Boolean) = latest("setConfirmEnabled") { it.setConfirmEnabled(enabled) }
    override fun setSearchEnabled(enabled: Boolean) = latest("setSearchEnabled") { it.setSearchEnabled(enabled) }
    override fun setMyLocationVisible(visible: Boolean) = latest("setMyLocationVisible") { it.setMyLocationVisible(visible) }
    /**
     * hideKeyboard and showKeyboard share the "keyboard" tag, so only the later of the two is
     * replayed.
     */
    override fun hideKeyboard() = latest("keyboard") { it.hideKeyboard() }
    override fun showKeyboard() = latest("keyboard") { it.showKeyboard() }
    override fun setPinState(state: MapPinState) = latest("setPinState") { it.setPinState(state) }
    /**
     * As a one-shot call, the dialog and its RationaleCallback are not delivered again on
     * reattach.
     */
    override fun requestLocationPermission(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        allowed: RationaleCallback
    ) = once("requestLocationPermission") { it.requestLocationPermission(title, message, positiveButtonText, negativeButtonText, allowed) }
    override fun setMapPadding(additionalPadding: Float) = latest("setMapPadding") { it.setMapPadding(additionalPadding) }
    override fun showTitle(title: String?) = latest("showTitle") { it.showTitle(title) }
    override fun showSearchQuery(query: String?) = latest("showSearchQuery") { it.showSearchQuery(query) }
    override fun setZoomLevel(zoomLevel: Float) = latest("setZoomLevel") { it.setZoomLevel(zoomLevel) }
    override fun setSearchClearVisible(searchClearVisible: Boolean) = latest("setSearchClearVisible") { it.setSearchClearVisible(searchClearVisible) }
    override fun showAddress(address: String) = latest("showAddress") { it.showAddress(address) }
    /**
     * showError and showErrorMessage share the "error" tag, so only the later of the two is
     * replayed to a reattached view.
     */
    override fun showError() = latest("error") { it.showError() }
    override fun showErrorMessage(errorMessage: String?) = latest("error") { it.showErrorMessage(errorMessage) }
    /**
     * showEmptyState has its own tag, so it is replayed alongside the error state rather than
     * replacing it.
     */
    override fun showEmptyState() = latest("showEmptyState") { it.showEmptyState() }
    override fun hideDetailsSheet() = latest("hideDetailsSheet") { it.hideDetailsSheet() }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `SelectAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state with no recorded calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SelectAddressViewState()
}
