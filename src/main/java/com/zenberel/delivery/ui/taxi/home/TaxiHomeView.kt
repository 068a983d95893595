/*
 * Moxy view contract that TaxiHomeFragment implements. The strategy annotations decide which
 * commands the view state replays to a newly attached view.
 */
package com.zenberel.delivery.ui.taxi.home

import app.heatmap.HeatmapLegend
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.courier.local.models.MapLayer

/**
 * Under AddToEndSingle, only the latest call of each method is kept in the view state and replayed
 * after the view is reattached.
 */
@AddToEndSingle
interface TaxiHomeView : MvpView {
    /**
     * OneExecution commands reach only the currently attached view and are never replayed.
     */
    @OneExecution
    fun showAutoAssignError(message: String)

    @OneExecution
    fun requestLocationPermissions()

    fun showLegend(legend: HeatmapLegend)

    @OneExecution
    fun hidePopUp()

    @OneExecution
    fun showPopUp(
        tooltipMode: Int,
        title: CharSequence,
        body: CharSequence,
        button: CharSequence,
        onPopUpDismissed: () -> Unit
    )

    fun setMessagesBadgeVisible(visible: Boolean)
    /**
     * selectedModeIndex is a position in modes and matches the order in which the buttons are
     * built.
     */
    fun showMapContentModes(modes: List<MapLayer>, selectedModeIndex: Int)
    fun setRefreshing(refreshing: Boolean)
    fun hideLegend()

    @OneExecution
    fun centerOnCourier()
    fun setAutoAssignVisible(visible: Boolean)
    fun setAutoAssignChecked(checked: Boolean)
    fun setAutoAssignTint(hasProblem: Boolean)
    fun setAutoAssignEnabled(enabled: Boolean)
    fun setHeatMapVisible(visible: Boolean)
    fun setActiveOrderVisible(visible: Boolean)
    fun setCourierGreetingVisible(visible: Boolean)

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showPolygons(items: List<BasePolygon>)

    @OneExecution
    fun showPolygonsEditable(items: List<BasePolygon>)

    @OneExecution
    fun showAlert(message: String)

    @OneExecution
    fun dismissPopUp()

    /**
     * The wake lock commands are not replayed, so a recreated view does not acquire the lock again
     * unless the presenter asks for it.
     */
    @OneExecution
    fun acquireWakeLock()

    @OneExecution
    fun releaseWakeLock()

    fun moveMapTo(point: GeoPoint, zoomLevel: Float, animationNeeded: Boolean)

    fun setName(name: CharSequence)

    fun updateModeSelection(selectedModeIndex: Int)
}
