/*
 * Fragment that serves as the Moxy view for TaxiHomePresenter. Taps on the bound layout's buttons
 * go to presenter callbacks, and presenter commands update that layout and a child
 * MapWrapperFragment held in mapWrapperContainer. Map layer buttons are built at runtime in the
 * same order as the presenter's layer list, so a button's child index is the layer index sent back
 * on a tap. The popup finds its target button through the icon resource id each button uses as its
 * view id. A non-reference-counted screen wake lock is created lazily and released when the
 * fragment is destroyed.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.ui.binding.TaxiHomeBinding as TaxiHomeFragmentBinding
import app.heatmap.HeatmapLegend
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.ui.maps.MapWrapperFragment
import com.zenberel.delivery.ui.orders.available.map.iconResId
import my.delivery.R
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.PopUpViewTooltip
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getColorStateList
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.showTooltip
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.courier.local.models.MapLayer
import moxy.ktx.moxyPresenter

class TaxiHomeFragment :
    BaseMoxyFragment<TaxiHomePresenter>(),
    TaxiHomeView {

    companion object {
        fun createInstance() = TaxiHomeFragment()
    }

    /**
     * moxyPresenter lets Moxy own the presenter's lifetime, so the presenter can outlive a
     * recreated view.
     */
    override val presenter: TaxiHomePresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Rebuilds the layer buttons from scratch on every call. Each button's view id is its layer
     * icon resource id, and showPopUp looks buttons up by that id. If two layers share an icon,
     * the ids are duplicated and findViewById returns the first match.
     */
    override fun showMapContentModes(modes: List<MapLayer>, selectedModeIndex: Int) {
        // Each button gets a 40dp square in pixels, passed to addView as both width and height.
        val itemPx = dpToPx(40)

        // Hide mode buttons & refresh button if there are no modes.
        binding.mapContentModes.setVisibleOrGone(modes.isNotEmpty())
        // The refresh button is hidden together with the layer buttons, so an empty list leaves
        // nothing to refresh.
        binding.refreshButton.setVisibleOrGone(modes.isNotEmpty())

        // Clear
        binding.mapContentModes.removeAllViews()

        // Add new mode buttons.
        for (mapMode in modes) {
            val modeIcon = mapMode.iconResId
            val modeButton =
                ImageView(context).apply {
                    id = modeIcon
                    setImageResource(modeIcon)
                    setOnClickListener(onMapContentModePressed)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            binding.mapContentModes.addView(modeButton, itemPx, itemPx)
        }
        // The tint is applied only after all buttons exist. An index outside 0 until modes.size
        // leaves every button grey.
        updateModeSelection(selectedModeIndex)
    }

    override fun updateModeSelection(selectedModeIndex: Int) {
        // Index 1 of three buttons gets R.color.primary and the other two get R.color.gray_100.
        // Children that are not ImageViews are skipped.
        binding.mapContentModes.children.forEachIndexed { index, view ->
            (view as? ImageView)?.imageTintList =
                ColorStateList.valueOf(
                    getColor(
                        if (index == selectedModeIndex) R.color.primary else R.color.gray_100
                    )
                )
        }
    }

    override fun setCourierGreetingVisible(visible: Boolean) {
        binding.courierGreetingContainer.setVisibleOrGone(visible)
    }

    override fun showAutoAssignError(message: String) {
        // Only the latest tooltip is kept, so a second call replaces the reference that
        // dismissPopUp uses.
        popUpTooltip = showTooltip(message, binding.autoAssignBtn)
    }

    override fun dismissPopUp() {
        // Does nothing when no tooltip has been shown.
        popUpTooltip?.dismiss()
    }

    private var popUpTooltip: PopUpViewTooltip.TooltipView? = null

    /**
     * The position among mapContentModes children is the layer index. indexOfChild returns -1 for
     * a view that is not a child.
     */
    private val onMapContentModePressed = { view: View ->
        val buttonIndex =
            binding.mapContentModes
                .indexOfChild(view)
        presenter.onLayerSelected(buttonIndex)
    }

    /**
     * The popup, its pointer and the dimmer are always shown or hidden together.
     */
    private fun setPopUpVisible(visible: Boolean) {
        binding.popup.root.setVisibleOrGone(visible)
        binding.pointer.setVisibleOrGone(visible)
        binding.dimmer.setVisibleOrGone(visible)
    }

    /**
     * tooltipMode is used both as the popup icon and as the view id of a layer button, so it is
     * expected to be one of the layer icon resource ids.
     */
    override fun showPopUp(
        tooltipMode: Int,
        title: CharSequence,
        body: CharSequence,
        button: CharSequence,
        onPopUpDismissed: () -> Unit
    ) {
        binding.popup.icon.setImageResource(tooltipMode)
        binding.popup.title.text = title
        binding.popup.body.text = body
        binding.popup.button.text = button
        binding.popup.button.setOnClickListener { onPopUpDismissed() }
        binding.pointer.apply {
            // Reassigning layoutParams makes the pointer lay itself out again with the new bias.
            layoutParams =
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // With exactly two layer buttons, the pointer goes to 0.25 under the first
                    // button or 0.75 under the second. With any other count it is centered at 0.5.
                    // With two buttons and no button whose id is tooltipMode, indexOfChild returns
                    // -1 and this throws IllegalStateException.
                    horizontalBias =
                        when (binding.mapContentModes.childCount) {
                            2 ->
                                when (binding.mapContentModes.indexOfChild(binding.mapContentModes.findViewById(tooltipMode))) {
                                    0 -> 0.25f
                                    1 -> 0.75f
                                    else -> throw IllegalStateException("undefined")
                                }
                            else -> 0.5f
                        }
                }
        }
        setPopUpVisible(true)
    }

    override fun hidePopUp() {
        setPopUpVisible(false)
    }

    /**
     * The binding is valid only while the view exists, so the view methods here rely on being
     * called between onCreateView and view destruction.
     */
    private val binding: TaxiHomeFragmentBinding by viewBinding(TaxiHomeFragmentBinding::inflate)

    /**
     * A single stored instance lets setAutoAssignChecked detach the listener and attach the same
     * one again.
     */
    private val onSwitchCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, checked -> presenter.onSwitcherPressed(checked) }

    /**
     * The fragment is looked up on each call rather than cached. The cast throws if the container
     * holds no MapWrapperFragment.
     */
    private fun getMapWrapper() =
        childFragmentManager.findFragmentById(R.id.mapWrapperContainer) as MapWrapperFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            messagesButton.setOnClickListener { presenter.onNavigatePressed() }
            helpButton.setOnClickListener { presenter.onCreatePressed() }
            autoAssignSwitch.setOnCheckedChangeListener(onSwitchCheckedChangeListener)
            focusCourierLocationButton.setOnClickListener { presenter.onCenterOnMePressed() }
            autoAssignBtn.setOnClickListener { presenter.onMapPressed() }
            activeOrderBtn.setOnClickListener { presenter.onOrderButtonPressed() }
            refreshButton.setOnClickListener { presenter.onRefreshPressed() }
        }
        // Each time the camera settles, the current meters-per-dp scale is reported to the
        // presenter.
        getMapWrapper().onCameraIdleListener = {
            presenter.setMetersPerDp(getMapWrapper().getMetersPerDp())
        }
    }

    override fun setName(name: CharSequence) {
        binding.name.text = name
    }

    override fun setMessagesBadgeVisible(visible: Boolean) {
        binding.messagesUnreadBadge.setVisibleOrGone(visible)
    }

    /**
     * The root of the inflated binding is returned as the fragment view, so the layout root has to
     * be a LinearLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            LinearLayout {
        return binding.root
    }

    override fun moveMapTo(point: GeoPoint, zoomLevel: Float, animationNeeded: Boolean) {
        // The GeoPoint is split into latitude and longitude for the map wrapper's camera call.
        getMapWrapper().moveCamera(
            point.lat,
            point.lon,
            zoomLevel,
            animationNeeded
        )
    }

    override fun centerOnCourier() {
        // Clears all markers on the map wrapper.
        getMapWrapper().clearMarkers()
    }

    override fun setAutoAssignVisible(visible: Boolean) {
        // Invisible rather than gone, so the button keeps its layout space.
        binding.autoAssignBtn.setVisibleOrInvisible(visible)
    }

    override fun setAutoAssignChecked(checked: Boolean) {
        binding.autoAssignSwitch.apply {
            // The listener is removed while the state is set, so a value pushed by the presenter
            // is not reported back as a user toggle through onSwitcherPressed.
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(onSwitchCheckedChangeListener)
        }
    }

    override fun setAutoAssignTint(hasProblem: Boolean) {
        val color =
            if (hasProblem) R.color.warning else R.color.text_secondary
        // hasProblem picks the warning color, otherwise the secondary text color.
        binding.autoAssignBtn.imageTintList = getColorStateList(color)
    }

    override fun setAutoAssignEnabled(enabled: Boolean) {
        binding.autoAssignSwitch.isEnabled = enabled
    }

    override fun setHeatMapVisible(visible: Boolean) {
        binding.heatMapContainer.setVisibleOrGone(visible)
    }

    override fun setActiveOrderVisible(visible: Boolean) {
        binding.activeOrderBtn.setVisibleOrGone(visible)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The progress indicator and the refresh icon swap places while keeping their space. The
        // layer buttons are disabled for the duration of the refresh.
        binding.refreshProgress.setVisibleOrInvisible(refreshing)
        binding.refreshIcon.setVisibleOrInvisible(!refreshing)
        binding.mapContentModes.children.forEach { view ->
            view.isEnabled = !refreshing
        }
    }

    override fun showLegend(legend: HeatmapLegend) {
        binding.legendView.apply {
            // The legend view is made visible and then given its data.
            visibility= View.VISIBLE
            this.legend = legend
        }
    }

    override fun hideLegend() {
        binding.legendView.visibility = View.GONE
    }

    override fun requestLocationPermissions() {
        // The permission result callback is empty, so the outcome is not handled here.
        LocationPermissions.requestPermissions(requireActivity()) { }
    }

    override fun showAlert(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            message = message
        )
    }

    override fun showError(message: String) {
        showSnackbarForFragment(message, SnackbarPlus.Style.ERROR)
    }

    override fun showPolygons(items: List<BasePolygon>) {
        getMapWrapper().showPolygons(items)
    }

    override fun showPolygonsEditable(items: List<BasePolygon>) {
        getMapWrapper().drawPolygons(items)
    }

    override fun acquireWakeLock() {
        // The wake lock is not reference counted, and the isHeld check keeps repeated acquires
        // from restarting its timeout.
        if (!screenWakeLock.isHeld) {
            // The timeout is 30 × 60 × 1000 = 1,800,000 ms. The lock releases itself after 30
            // minutes if releaseWakeLock is not called.
            screenWakeLock.acquire(30 * 60 * 1000L)
        }
    }

    override fun releaseWakeLock() {
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    override fun onDestroy() {
        // Released before the base teardown so the screen lock never outlives the fragment.
        releaseWakeLock()
        super.onDestroy()
    }

    /**
     * Created on first use. requireContext throws if the fragment is not attached at that moment.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        val powerManager =
            requireContext().getSystemService(Context.POWER_SERVICE) as
                    PowerManager
        val wakelock =
            powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "partnerHome:screen"
            )
        // With reference counting off, one release frees the lock no matter how many acquires came
        // before it.
        wakelock.setReferenceCounted(false)
        wakelock
    }
}
