/*
 * Shows available orders on a map and carries out the presenter's view commands there. On view
 * creation it puts a MapWrapperFragment into the map container if none is present, then wires
 * marker clicks, camera idling and the buttons to the presenter. Presenter calls come back as
 * markers, polygons, camera moves, the preview card and alert dialogs, most dialogs going through
 * the shared alert helper. Markers are kept in a map from marker to item so a click can be turned
 * back into its item, and showOrderOnMap hands the order to the injected OrderActionsPresenter,
 * which refreshes the map when done.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.heatmap.HeatmapLegend
import app.ui.binding.AvailableOrdersMapBinding
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.maps.MapWrapperFragment
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderActionsPresenter
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.vehicle.VehicleRepository
import templates.ApiTemplateFormatter

/**
 * Available orders on a map: one marker per order or batch, the demand and surge heatmap layers, and
 * the card of the selected item with its accept and open buttons. The parent fragment follows the
 * selected item through [AvailableOrdersMapPathListener].
 */
class AvailableOrdersMapFragment : BaseMoxyFragment<AvailableOrdersMapPresenter>(), AvailableOrdersMapView {

    /**
     * Injected fields are lateinit: reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    @Inject
    lateinit var orderExecutionManager: OrderActionsPresenter

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var apiTemplateFormatter: ApiTemplateFormatter

    @Inject
    lateinit var dateFormatter: DateFormatter2

    @Inject
    lateinit var vehicleProvider: VehicleRepository

    @Inject
    lateinit var strings: Strings

    /**
     * Moxy keeps the presenter across configuration changes; the lambda is used only when a new
     * presenter has to be made.
     */
    override val presenter: AvailableOrdersMapPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(AvailableOrdersMapBinding::inflate)

    /** Markers drawn for the list items, so a marker click finds its item. */
    private var itemMarkers: Map<BaseMarker, OrderListItem> = emptyMap()

    /** The card's row: the selected item as its row in the available list shows it; a tap opens it. */
    private val previewAdapter = OrdersAdapter({ presenter.openItemDetails() }, { presenter.openItemDetails() })

    /**
     * Looked up on every access rather than cached. Before onViewCreated adds the child, or if the
     * container holds another fragment, the cast throws.
     */
    private val mapWrapper: MapWrapperFragment
        get() = childFragmentManager.findFragmentById(R.id.mapFragment) as MapWrapperFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child itself, so adding only when
        // none is found avoids a second map. commitNow makes it findable by the mapWrapper lookups
        // right below.
        if (childFragmentManager.findFragmentById(R.id.mapFragment) == null) {
            childFragmentManager.beginTransaction().add(R.id.mapFragment, MapWrapperFragment()).commitNow()
        }
        // Clicks on markers not in itemMarkers are ignored.
        mapWrapper.onMarkerClickedListener = { marker -> itemMarkers[marker]?.let(presenter::onItemClicked) }
        // The scale is sent before the camera change, so the presenter has it when it handles the
        // new target and zoom.
        mapWrapper.onCameraIdleListener = { target ->
            presenter.setMetersPerDp(mapWrapper.getMetersPerDp())
            presenter.onCameraChanged(target, mapWrapper.getCameraZoom())
        }
        binding.refreshButton.setOnClickListener { presenter.onRefreshClicked() }
        binding.acceptOrderButton.setOnClickListener { presenter.onAcceptClicked() }
        binding.openOrderButton.setOnClickListener { presenter.openItemDetails() }
        binding.closeButton.setOnClickListener { presenter.onRefreshMap() }
        // The preview list goes first in the card, with zero height and weight 1, so it takes the
        // room the card's other children leave.
        binding.orderView.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = previewAdapter
        }, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    private fun markerImage(): MarkerImage {
        // The !! throws if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_address_pin_precise)!!
        // Bitmap.createBitmap rejects a width or height of 0 or less, and a drawable without an
        // intrinsic size reports -1, so each side is kept at least 1 pixel.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return MarkerImage(bitmap, PointF(0.5f, 1f))
    }

    private fun message(text: CharSequence, icon: AlertIcon?) {
        showAlertDialogWithCallbacksAndDefaults(icon = icon, message = text)
    }

    override fun showError(message: String) = message(message, AlertIcon.ErrorIcon)

    override fun clearMarkers() {
        // Forgets the marker-to-item links along with the drawn markers, so old markers no longer
        // resolve to items.
        itemMarkers = emptyMap()
        mapWrapper.clearMarkers()
    }

    override fun showOrderMarkers(items: List<OrderListItem>) {
        clearMarkers()
        // One bitmap is drawn per call and shared by all its markers.
        val image = markerImage()
        // Items without firstAddressLocation get no marker and cannot be chosen from the map.
        itemMarkers = items.mapNotNull { item ->
            item.firstAddressLocation?.let { BaseMarker(image, it.lat, it.lon) to item }
        }.toMap()
        itemMarkers.keys.forEach(mapWrapper::showUserMarker)
    }

    /** The courier accepts the selected order the same way as from its card. */
    override fun showOrderOnMap(order: Order) {
        orderExecutionManager.acceptOrder(requireActivity() as AppCompatActivity, order, OrderEvents.Source.MAP) { presenter.onRefreshMap() }
    }

    override fun setFollowMode(value: Boolean) {
        // setBottomSheetVisible sets the same view, so whichever of the two runs last decides the
        // layer bar's visibility.
        binding.mapContentModes.isVisible = value
    }

    override fun drawRoute(points: List<LatLng>, animated: Boolean) {
        mapWrapper.showPath(points, resources.getDimensionPixelSize(R.dimen.screen_horizontal_padding), animated)
    }

    override fun setRefreshing(value: Boolean) {
        binding.refreshProgress.isVisible = value
        binding.refreshIcon.isVisible = !value
    }

    /** [bottom] is the index of the chosen layer: the layer bar takes room only when there is a choice. */
    override fun setMapPadding(bottom: Int) {
        // The value passed depends only on the layer bar: its height while it is visible, else 0.
        mapWrapper.setMapPadding(0, if (binding.mapContentModes.isVisible) binding.mapContentModes.height else 0)
    }

    override fun showInfo(message: String) {
        // The message stays until closeDialog hides its container.
        binding.loadingCompleteMessageView.text = message
        binding.loadingCompleteMessageContainer.isVisible = true
    }

    override fun showWarning(message: String) = message(message, AlertIcon.InfoIcon)

    override fun showBanner(title: CharSequence, message: CharSequence, buttonText: CharSequence, link: CharSequence) {
        // Only the title and message reach the dialog.
        showAlertDialogWithCallbacksAndDefaults(title = title, message = message)
    }

    override fun showActionDialog(
        iconRes: Int,
        title: CharSequence,
        message: CharSequence,
        positiveButtonText: CharSequence,
        action: () -> Unit
    ) {
        // action is both the positive option and the dismiss callback, so closing the dialog
        // another way runs it too.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.InfoIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButtonText, AlertOption.OptionStyle.PrimaryStyle, action),
            onDismissed = action
        )
    }

    /** The batch was accepted: [duration] carries its id, and the button opens it. */
    override fun showCountdown(title: CharSequence, subtitle: CharSequence, buttonText: CharSequence, duration: Long) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.SuccessIcon,
            title = title,
            message = subtitle,
            positiveOption = AlertOption(buttonText, AlertOption.OptionStyle.PrimaryStyle) {
                // duration is passed as the batch id, with no refresh id.
                OrderBatchDetailsActivity.start(requireContext(), duration, null)
            }
        )
    }

    override fun setBottomSheetVisible(value: Boolean) {
        binding.mapContentModes.isVisible = value
    }

    /**
     * Same as showEarnings: the legend view shows this legend.
     */
    override fun showCity(legend: HeatmapLegend) = showEarnings(legend)

    override fun hideMapLoading() {
        binding.dimmer.isVisible = false
    }

    /** Asks to confirm taking the whole batch. */
    override fun showOrderDetails(time: CharSequence, date: CharSequence, title: CharSequence, details: CharSequence) {
        // time is the title, date the message, title the confirm label, and details the label of a
        // negative button with no callback.
        showAlertDialogWithCallbacksAndDefaults(
            title = time,
            message = date,
            positiveOption = AlertOption(title, AlertOption.OptionStyle.PrimaryStyle) { presenter.onAcceptOrderBatchConfirmed() },
            negativeOption = AlertOption(details, AlertOption.OptionStyle.SecondaryStyle, null)
        )
    }

    override fun showLayerOptions(items: List<MapLayer>, selection: Int) {
        // The bar is rebuilt from scratch on each call; a tap reports the row's index, and only
        // the row at selection is marked selected.
        binding.mapContentModes.removeAllViews()
        items.forEachIndexed { index, layer ->
            binding.mapContentModes.addView(TextView(requireContext()).apply {
                setCompoundDrawablesWithIntrinsicBounds(layer.iconResId, 0, 0, 0)
                text = layer.name
                isSelected = index == selection
                setOnClickListener { presenter.onLayerClicked(index) }
            })
        }
    }

    /** Hides the surge legend. */
    override fun hideLayerOptions() {
        binding.legendView.legend = null
    }

    override fun closeDialog() {
        // Hides the message container that showInfo opened.
        binding.loadingCompleteMessageContainer.isVisible = false
    }

    override fun showNoLocation() = message(getString(R.string.map_cannot_determine_location), AlertIcon.InfoIcon)

    override fun showRefreshError(message: String, refreshId: RefreshId?) {
        // The message and refresh id are handed to the order details screen through its map
        // intent.
        startActivity(OrderDetailsActivity.createMapIntentWithRefresh(requireContext(), message, refreshId))
    }

    override fun showOrderRefreshed(orderId: Long, refreshId: RefreshId?) {
        // orderId is used as the batch id for the batch details screen.
        OrderBatchDetailsActivity.start(requireContext(), orderId, refreshId)
    }

    override fun moveCamera(latitude: Double, longitude: Double, zoom: Float, animation: Boolean) {
        mapWrapper.moveCamera(latitude, longitude, zoom, animation)
    }

    override fun openSettingsSection(section: ProfileSettingsSection) {
        startActivity(ProfileSettingSectionEditActivity.createIntent(requireContext(), section))
    }

    override fun showLocationPermission() = showNoLocation()

    override fun showOrderPreview(order: OrderListItem) {
        // The card holds exactly one row, built without selection arguments; an item that is
        // neither Order nor OrderBatch throws IllegalStateException.
        previewAdapter.setItems(listOf(when (order) {
            is Order -> OrderViewItem.create(
                order, country, apiTemplateFormatter, currencyFormatUtils, dateFormatter, vehicleProvider, strings,
                primaryTextColor = ContextCompat.getColor(requireContext(), R.color.text_primary)
            )
            is OrderBatch -> OrderBatchViewItem.factory.create(
                order, vehicleProvider, currencyFormatUtils, dateFormatter, apiTemplateFormatter, strings, isHighlighted = false
            )
            else -> error("Unknown item: ${order::class.java.simpleName}")
        }))
        // The card and both buttons show together.
        binding.orderView.isVisible = true
        binding.acceptOrderButton.isVisible = true
        binding.openOrderButton.isVisible = true
    }

    override fun clearSelection() {
        // Only the card is hidden; the accept and open buttons keep their visibility.
        binding.orderView.isVisible = false
    }

    /**
     * Heatmap and surge polygons go through two different wrapper methods.
     */
    override fun drawHeatmap(polygons: List<BasePolygon>) = mapWrapper.drawPolygons(polygons)

    override fun drawSurge(polygons: List<BasePolygon>) = mapWrapper.showPolygons(polygons)

    override fun moveToCurrentLocation() {
        // Does nothing while the user's location is unknown.
        mapWrapper.userLocation?.let { mapWrapper.animateCameraTo(it.latitude, it.longitude, true) }
    }

    override fun showAcceptProgress() {
        // Disabled while accepting, so further taps do nothing until hideAcceptProgress.
        binding.acceptOrderButton.isEnabled = false
    }

    override fun hideAcceptProgress() {
        binding.acceptOrderButton.isEnabled = true
    }

    override fun openTaxPlateScreen() {
        SelfEmployedActivity.start(requireContext())
    }

    /** Order denied: the positive button leads to the tax settings. */
    override fun showDenyReasonDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButtonText: CharSequence,
        negativeButtonText: CharSequence
    ) {
        // The positive button asks the presenter for the tax plate screen; the negative one has no
        // callback.
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButtonText, AlertOption.OptionStyle.PrimaryStyle) { presenter.onTaxPlateRequested() },
            negativeOption = AlertOption(negativeButtonText, AlertOption.OptionStyle.SecondaryStyle, null)
        )
    }

    override fun showEarnings(legend: HeatmapLegend) {
        binding.legendView.legend = legend
    }

    /**
     * Reuses the internet-required text shown by the list's empty state, with the error icon.
     */
    override fun showNoInternet() = message(getString(R.string.internet_requared), AlertIcon.ErrorIcon)
}
