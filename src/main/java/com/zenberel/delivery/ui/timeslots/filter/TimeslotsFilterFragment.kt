/*
 * Screen that collects tag, time-interval and map-area choices and passes each to a presenter,
 * which calls back the show and set methods to redraw. The day comes from the fragment arguments.
 * Tag checkboxes are rebuilt from every list the presenter sends, and each box carries its Tag so
 * one shared listener can report toggles. Map camera moves are turned into a GeoArea measured
 * against the overlay's circular hole. A bottom time picker with a dimming background takes Back
 * while it is open.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.TimeslotsFilterCheckboxBinding
import app.ui.binding.TimeslotsFilterFragmentBinding
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.utils.toLocation
import filterbox.FilterBox as FilterItem
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import my.delivery.R
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.location.GeoArea
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsFiltersClosedEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeSlotsFilters
import ru.mibetec.model.region.RegionProviderContract

class TimeslotsFilterFragment : BaseMoxyFragment<TimeslotsFilterPresenter>(),
    TimeslotsFilterView {

    companion object Factory {

        /**
         * The key must match the one read by day.
         */
        fun createInstance(day: LocalDate): TimeslotsFilterFragment =
            TimeslotsFilterFragment().putSerializableArgument("args.day", day)

    }

    /**
     * Nothing is fitted for an empty list. Otherwise the camera fits all points with 112dp of
     * padding.
     */
    override fun showAllKeyPoints(points: List<GeoKeyPoint>) {
        val bounds = points.map { LatLng(it.point.lat, it.point.lon) }
        if (bounds.isNotEmpty()) {
            mapWrapper.showPath(bounds, dpToPx(112), true)
        }
    }

    /**
     * All old checkboxes are dropped and built again each time, and the container is hidden when
     * the list is empty.
     */
    override fun showTags(filters: List<FilterItem>) {
        binding.checkBoxFilterLayout.apply {
            removeAllViews()
            filters.map(::createFilterCheckBox).forEach { addView(it) }
            setVisibleOrGone(filters.isNotEmpty())
        }
    }

    private fun createFilterCheckBox(filter: FilterItem): CheckBox {
        val checkBox = TimeslotsFilterCheckboxBinding.inflate(
            layoutInflater, binding.checkBoxFilterLayout, false
        ).checkBox
        // The state is set before the listener is attached, so building the box does not call
        // toggleTag.
        checkBox.isChecked = filter.isChecked
        // Color.parseColor throws IllegalArgumentException if colorHex is not a valid color
        // string.
        checkBox.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(filter.colorHex)))
        checkBox.setTag(filter.tag)
        checkBox.text = filter.title
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        return checkBox
    }

    /**
     * Only boxes from createFilterCheckBox use this listener, and they store the Tag that the cast
     * expects.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        presenter.toggleTag(
            buttonView.tag as Tag, isChecked
        )
    }

    @Inject
    lateinit var regionProviderContract: RegionProviderContract

    @Inject
    lateinit var dateFormatterContact: DateFormatter2

    /**
     * requireArguments throws if the fragment was not made through createInstance.
     */
    val day: LocalDate
        get() = (requireArguments().getSerializable("args.day")) as LocalDate

    private val mapWrapper by lazyMapWrapper(R.id.wrapper)

    @Suppress("DEPRECATION")
    override val presenter: TimeslotsFilterPresenter by moxyPresenter { presenterProvider.get() }

    override val screen: Screen get() = TimeSlotsFilters

    private val binding by viewBinding(TimeslotsFilterFragmentBinding::inflate)

    /**
     * Built once, on first use: the drawable is drawn at its intrinsic size into a bitmap, and
     * anchor (0.5, 0.5) centers each marker on its point. The drawable must have a positive
     * intrinsic size, or createBitmap fails.
     */
    private val markerImage: MarkerImage by lazy {
        val context = requireContext()
        val img = getDrawable(context, R.drawable.timeslots_filter_marker_ic)!!

        val bitmap = Bitmap.createBitmap(
            img.intrinsicWidth,
            img.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            img.setBounds(0, 0, width, height)
            img.draw(this)
        }

        MarkerImage(bitmap, PointF(0.5f, 0.5f))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // While the picker is open, Back only collapses it and is consumed. Once it is collapsed,
        // Back logs the close event and is handled normally.
        return if (binding.timeIntervalPicker.getPosition() == BottomPanel.Position.COLLAPSED) {
            Analytics.logEvent(TimeSlotsFiltersClosedEvent)
            super.onBackPressed()
        } else {
            binding.timeIntervalPicker.collapse(true)
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        view.addOnLayoutChangeListener(layoutChangeListener)

        // On recreation from saved state, this move to the current region is skipped.
        if (savedInstanceState == null) {
            val currentRegion = regionProviderContract.getCurrentRegion()
            mapWrapper.moveCamera(
                currentRegion.lat, currentRegion.lon, 10f, true
            )
        }
    }

    private fun initView() = binding.run {
        goBackButton.setOnClickListener {
            Analytics.logEvent(TimeSlotsFiltersClosedEvent)
            requireActivity().onBackPressed()
        }
        timeSelector.setOnClickListener { presenter.showTimePicker() }
        // Resetting also closes the picker, so the reset state is shown.
        resetButton.setOnClickListener {
            presenter.resetFilter()
            timeIntervalPicker.collapse(true)
        }
        applyButton.setOnClickListener { presenter.applyFilter() }
        posZoomButton.setOnClickListener { mapWrapper.zoomToFit() }
        negZoomButton.setOnClickListener { mapWrapper.clearPolygons() }
        // The dimming layer is shown whenever the picker is not collapsed (see the position
        // callback below), and tapping it collapses the picker.
        background.setVisibleOrInvisible(false)
        background.setOnClickListener { timeIntervalPicker.collapse(true) }

        timeIntervalPicker.setFormatter(dateFormatterContact::formatTime)
        timeIntervalPicker.setOnDateSelected { since,until ->
            presenter.setTimeRange(since,until)
        }
        timeIntervalPicker.setOnPositionChangedCallback { position ->
            background.setVisibleOrInvisible(position != BottomPanel.Position.COLLAPSED)

        }
        timeIntervalPicker.collapse(false)

        tagInfoButton.setOnClickListener { presenter.openDateScreen()  }


        // The reported location and the point under the hole's left edge, at its vertical middle,
        // become the area's origin and distance. For example, hole (50,0,350,300) samples screen
        // point (50,150). If the map has no zoom value, 0 is used.
        mapWrapper.onCameraMovedListener = { latLng ->
            val selectRect = overlay.holeRect

            val topLeft = latLng.toLocation()
            val bottomRight =
                mapWrapper.screenToLatLon(selectRect.left, selectRect.centerY())

            val zoom: Float = mapWrapper.getCameraZoom() ?: 0f
            val distance = GeoDistance.between(
                fromLat = topLeft.latitude,
                fromLon = topLeft.longitude,
                toLat = bottomRight.latitude,
                toLon = bottomRight.longitude
            )
            val geoArea = GeoArea(topLeft, distance, zoom)
            presenter.changeVisibleArea(geoArea)

        }
    }

    private val layoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        }

    override fun setApplyButtonTitle(title: String) {
        binding.applyButton.text = title
    }

    /**
     * The interval is set before expanding, and the expansion shows the dimming background through
     * the position callback.
     */
    override fun showTimePicker(since: LocalTime, until: LocalTime) {
        binding.timeIntervalPicker.setTimeInterval(since,until)
        binding.timeIntervalPicker.expand(true)
    }

    override fun showTimeRangeText(interval: String) {
        binding.shiftIntervalView.text = interval
    }

    override fun showVisibleArea(area: GeoArea) {
        mapWrapper.moveCamera(
            area.location.latitude,
            area.location.longitude,
            area.zoom,
            true
        )
    }

    /**
     * All existing markers are cleared first, so only the latest list is shown. Every marker
     * shares the one markerImage bitmap.
     */
    override fun showFilteredKeyPoints(points: List<GeoKeyPoint>) {

        mapWrapper.clearMarkers()
        points.forEach {
            val userMarker = BaseMarker(
                markerImage, it.point.lat, it.point.lon
            )
            mapWrapper.showUserMarker(userMarker)
        }
    }
}
