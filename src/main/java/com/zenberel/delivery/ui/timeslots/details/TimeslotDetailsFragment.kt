/*
 * Shows a timeslot's details as a list inside a draggable bottom panel laid over a map, with a
 * footer of action buttons and caption text rebuilt on every state update. The presenter drives
 * the screen through update, the map methods and the dialog methods, and taps on list items,
 * footer buttons and dialog options go back to the presenter. Each layout pass derives the panel's
 * heights from the first list item and the footer. The map padding then follows the panel's
 * position, and the presenter's updateMapPoint is called after each padding change. lastPoint is
 * shared by showStartPoint and onSaveInstanceState and decides whether the marker is redrawn.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeslotsDetailsBinding as TimeslotsDetailsFragmentBinding
import com.zenberel.delivery.ui.adapters.items.confirmation.contractConfirmationAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.onboarding.onboardingAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.slotrules.slotRulesAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.descriptionAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.doubleLabelAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.singleLabelAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.tagsAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.titleLabelAdapterDelegate
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.adapter.DelegatesAdapter as ListDelegationAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.items.progress.progressAdapterDelegate
import ru.mibetec.base.ui.adapter.items.retry.retryAdapterDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.contextDpToPx
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.releaseAdapterWithView
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeSlotsShiftDetails

class TimeslotDetailsFragment : BaseMoxyFragment<TimeslotDetailsPresenter>(), TimeslotDetailsView {
    companion object {
        /**
         * The argument is stored under the same key that timeslotDetailsArg reads, so the two
         * strings must stay identical.
         */
        fun create(arg: TimeslotDetailsArgs) = TimeslotDetailsFragment().withArgument("args.timeslot-details", arg)
    }

    override val screen: Screen
        get() = TimeSlotsShiftDetails

    /**
     * Built on first access in onViewCreated; the click lambdas given to the delegates all forward
     * to the presenter.
     */
    private val adapter: ListDelegationAdapter<ViewTypedAdapter> by lazy { getListDelegationAdapter() }
    private val mapWrapper: BaseMapWrapperFragment by lazyMapWrapper(R.id.wrapper)
    /**
     * Point the current marker was drawn for; null forces the next showStartPoint to rebuild the
     * marker.
     */
    private var lastPoint: GeoPoint? = null

    private fun getListDelegationAdapter() = ListDelegationAdapter(
        descriptionAdapterDelegate(),
        doubleLabelAdapterDelegate(),
        singleLabelAdapterDelegate(),
        titleLabelAdapterDelegate(),
        onboardingAdapterDelegate { presenter.openContractOnboarding() },
        progressAdapterDelegate(),
        priceHeaderAdapterDelegate({ presenter.setTotalsExpanded(it) }, { presenter.openFullTariff(it) }),
        slotRulesAdapterDelegate { presenter.openHelpUrl(it) },
        retryAdapterDelegate { presenter.reload() },
        tagsAdapterDelegate(),
        contractConfirmationAdapterDelegate(),
    )

    /**
     * A missing argument throws IllegalStateException; a Parcelable of another type fails the cast
     * with ClassCastException.
     */
    val timeslotDetailsArg: TimeslotDetailsArgs by lazy {
        val parcelable = requireArguments().getParcelable<Parcelable>("args.timeslot-details")
            ?: throw IllegalStateException("arg 'args.timeslot-details' should not be null")
        parcelable as TimeslotDetailsArgs
    }

    private val binding by viewBinding(TimeslotsDetailsFragmentBinding::inflate)

    override val presenter: TimeslotDetailsPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Cleared after saving, so a later showStartPoint with the same point still clears and
        // re-adds the marker instead of only moving the camera.
        lastPoint = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.recyclerView.adapter = adapter
        releaseAdapterWithView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(scrollListener)

        // The middle height itself is only set by layoutChangeListener, after the first layout
        // pass.
        binding.panel.setMiddlePositionEnabled(true)
        // Runs after the panel settles in a new position; the view check skips the padding update
        // if the view is gone by the time the animation ends.
        binding.panel.setOnPositionChangeAnimationEndedCallback {
            updateDividerState()
            if (this@TimeslotDetailsFragment.view != null) updateMapPadding(binding.panel)
        }
        // Applies padding from the panel's current heights; layoutChangeListener recomputes them
        // once the list and footer have sizes.
        updateMapPadding(binding.panel)

        // Attached to the root, so the panel heights are recalculated on every layout change, such
        // as new items or a rebuilt footer.
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    // The collapsed panel shows the first list item and the footer with the buttons
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (view == null) return@OnLayoutChangeListener

        val recyclerView = binding.recyclerView
        val layoutManager = recyclerView.layoutManager
        val firstItemPosition = 0

        // Before the first item is laid out, or with an empty list, the item contributes a height
        // of 0.
        val firstItemView = layoutManager?.findViewByPosition(firstItemPosition)
        val firstItemHeight = firstItemView?.height ?: 0
        val firstItemTopMargin = (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        // For example, top margin 8, first item 120 and footer 96 give a minimum height of 224 px.
        binding.panel.setMinHeight(
            firstItemTopMargin + firstItemHeight + binding.footer.height,
        )
        // Middle is halfway between min and max with integer division: min 224 and max 800 give
        // 224 + 576 / 2 = 512.
        binding.panel.setMiddleHeight(binding.panel.minHeight + (binding.panel.maxHeight - binding.panel.minHeight) / 2)
        // Reserves the footer's height at the bottom of the panel, and updates it whenever the
        // footer is rebuilt.
        binding.panel.setPaddings(bottom = binding.footer.height)

        updateMapPadding(binding.panel)
    }

    // The footer is marked selected while content is hidden below it
    private fun updateDividerState() {
        if (view == null) return

        // True while more list content lies below the visible area.
        val canScrollDown = binding.recyclerView.canScrollVertically(1)
        val panelNotExpanded = binding.panel.position != BottomPanel.Position.EXPANDED
        // Expanded and scrolled to the end gives false; any collapsed or middle position gives
        // true even when the list fits.
        binding.footer.isSelected = canScrollDown || panelNotExpanded
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Called for every scroll step, so the footer state follows the list continuously.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updateDividerState()
    }

    private fun updateMapPadding(panel: BottomPanel) {
        if (view == null) return

        val leftRightPadding = dpToPx(64)
        // The bottom padding matches the panel height for its position, so the visible map area
        // stays above the panel.
        when (panel.position) {
            BottomPanel.Position.COLLAPSED -> mapWrapper.setMapPadding(leftRightPadding, panel.minHeight)
            BottomPanel.Position.MIDDLE -> mapWrapper.setMapPadding(leftRightPadding, panel.middleHeight)
            BottomPanel.Position.EXPANDED -> {
                // A panel taller than two thirds of the screen leaves the map padding unchanged
                if (panel.maxHeight <= requireView().height / 3 * 2) {
                    mapWrapper.setMapPadding(leftRightPadding, panel.maxHeight)
                }
            }
            else -> Unit
        }
        // Called even when the expanded branch left the padding unchanged.
        presenter.updateMapPoint()
    }

    override fun update(model: TimeslotDetailsView.State) {
        adapter.submitList(model.items)

        // The footer is rebuilt from scratch, so buttons from the previous state never remain.
        binding.footer.removeAllViews()
        val hasFooterText = !model.footerText.isNullOrBlank()
        // With no buttons and blank text the padding is 0, so an empty footer adds nothing to the
        // panel's minimum height.
        val padding = if (hasFooterText || model.buttons.isNotEmpty()) {
            dpToPx(16)
        } else {
            0
        }
        binding.footer.setPadding(padding, padding, padding, padding)
        model.buttons.forEach { button ->
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only buttons after the first get a 10dp gap above them.
            if (binding.footer.childCount > 0) {
                params.topMargin = dpToPx(10)
            }
            // This when has no else branch, so a new action type will not compile until it is
            // given a style here.
            val styleResId = when (button.type) {
                is TimeslotDetailsAction.Type.Reject -> R.style.Button_Outline_Danger
                is TimeslotDetailsAction.Type.Repeat -> R.style.Button_Neutral
                is TimeslotDetailsAction.Type.Accept,
                is TimeslotDetailsAction.Type.Confirm,
                -> R.style.Button_Primary

                is TimeslotDetailsAction.Type.Confirmed -> R.style.Button_Primary_Completed
            }
            // The four-argument constructor takes styleResId as the default style resource, since
            // defStyleAttr is 0.
            val buttonView = Button(binding.footer.context, null, 0, styleResId)
            buttonView.text = button.title
            buttonView.setOnClickListener {
                // The button's action type is sent to the presenter, which decides what happens
                // next.
                presenter.handleTimeslotDetailsAction(button.type)
            }
            binding.footer.addView(buttonView, params)
        }
        if (hasFooterText) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The caption sits 8dp below the buttons, with no margin when it is the only child.
            if (binding.footer.childCount > 0) {
                params.topMargin = dpToPx(8)
            }
            val buttonView = TextView(
                binding.footer.context,
                null,
                0,
                R.style.Text_Caption1_Regular_Secondary,
            )
            buttonView.gravity = Gravity.CENTER_HORIZONTAL
            buttonView.text = model.footerText
            binding.footer.addView(buttonView, params)
        }
    }

    override fun showBlockingProgress(isVisible: Boolean) {
        binding.progress.setVisibleOrGone(isVisible)
    }

    override fun showRegionCenter(point: GeoPoint) {
        // Only moves the camera, at zoom 16, and leaves any markers as they are.
        mapWrapper.moveCamera(point.lat, point.lon, 16f, true)
    }

    override fun showCancellationConfirmationDialog(message: CharSequence, id: Long) {
        // Yes passes the same id back through onCancellationConfirmed; No has no callback and only
        // closes the dialog.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.WarningIcon,
            title = getString(R.string.route_cancel_dialog_title),
            message = message,
            positiveOption = AlertOption(
                resources.getString(R.string.yes),
                OptionStyle.PrimaryButtonStyle,
            ) { presenter.onCancellationConfirmed(id) },
            negativeOption = AlertOption(
                resources.getString(R.string.no),
                OptionStyle.SecondaryButtonStyle,
            ),
        )
    }

    override fun showContractCancelledMessage() {
        // The dialog cannot be cancelled, so leaving it means tapping OK, which calls goBack.
        showAlertDialogWithCallbacksAndDefaults(
            title = getString(R.string.contract_cancel_success_title),
            message = getString(R.string.contract_cancel_success_message),
            positiveOption = AlertOption(
                getString(R.string.ok),
                OptionStyle.SecondaryStyle,
            ) { presenter.goBack() },
            isCancellable = false,
        )
    }

    override fun showContractCancellationErrorMessage() {
        // Only an icon and a message are given; the rest comes from the helper's defaults.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = getString(R.string.contract_cancel_error),
        )
    }

    override fun showBookingConfirmationError(message: CharSequence) {
        // The error text is passed as the title, with no separate message.
        showAlertDialogWithCallbacksAndDefaults(icon = AlertIcon.ErrorIcon, title = message)
    }

    override fun openBookingConfirmationRules(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence,
    ) {
        // Shown as a bottom sheet; the positive option opens booking details, not the booking
        // itself.
        showAlertDialogWithCallbacksAndDefaults(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            positiveOption = AlertOption(
                title = positiveButton,
                style = OptionStyle.PrimaryButtonStyle,
                onClick = { presenter.openBookingDetails() },
            ),
            negativeOption = AlertOption(
                title = negativeButton,
                style = OptionStyle.SecondaryButtonStyle,
            ),
            icon = AlertIcon.CustomIcon(R.drawable.ic_timeslot_booking_confirmation),
            title = title,
            message = message,
        )
    }

    override fun openBookingConfirmationDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence,
    ) {
        // The positive option confirms the booking through onConfirmBookingClicked; the negative
        // option only closes.
        showAlertDialogWithCallbacksAndDefaults(
            positiveOption = AlertOption(
                title = positiveButton,
                style = OptionStyle.PrimaryButtonStyle,
                onClick = { presenter.onConfirmBookingClicked() },
            ),
            negativeOption = AlertOption(
                title = negativeButton,
                style = OptionStyle.SecondaryButtonStyle,
            ),
            icon = AlertIcon.QuestionIcon,
            title = title,
            message = message,
        )
    }

    override fun showStartPoint(point: GeoPoint) {
        // The camera moves on every call, before the equality check, even when the point is
        // unchanged.
        mapWrapper.moveCamera(point.lat, point.lon, 16f, true)
        // A point equal to lastPoint keeps the existing marker, so repeated calls do not rebuild
        // the bitmap.
        if (point == lastPoint) return

        lastPoint = point
        // At most one marker is shown, because every earlier marker is removed before the new one
        // is added.
        mapWrapper.clearMarkers()

        val drawable = requireContext().getDrawableCompat(R.drawable.timeslots_details_pin_ic)
            ?: throw NullPointerException("marker drawable should not be null")
        // The drawable is drawn into an ARGB_8888 bitmap of its intrinsic size, bounds filling the
        // whole canvas.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // The anchor is at the horizontal centre and the bottom edge of the image.
        val anchor = PointF(0.5f, 1f)
        val image = MarkerImage(bitmap, anchor)

        mapWrapper.showUserMarker(BaseMarker(image, point.lat, point.lon))
    }
}
