/*
 * Moxy view for booking a delivery timeslot: it reads a serialized booking from its arguments,
 * forwards button taps, field focus, typed text and suggestion clicks to the presenter, and the
 * presenter drives the screen back through the view methods. The screen has a details mode, with
 * date, time, title, take button and both place rows, and a place-picking mode, where one place
 * row sits above a suggestion list. currentPlaceType is the shared state between the two modes:
 * showPlaceType sets it, showEmptyState clears it, and text filtering, suggestion clicks and back
 * handling all depend on it. The places adapter exists only between onViewCreated and
 * onDestroyView.
 */
package com.zenberel.delivery.ui.timeslots.booking

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TimeslotBookingFragmentBinding
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceAdapter
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceItem
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.visibleOrGone
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.screens.TimeSlotsBooking

class TimeslotBookingFragment : BaseMoxyFragment<TimeslotBookingPresenter>(), TimeslotBookingView {

    companion object {
        /**
         * The key newInstance writes under and timeSlotBooking reads from, so both sides must use
         * the same key.
         */
        private const val TIME_SLOT_BOOKING = "time_slot_booking"

        fun newInstance(booking: TimeSlotBooking): TimeslotBookingFragment {
            return withArgument(TimeslotBookingFragment(), TIME_SLOT_BOOKING, booking)
        }
    }

    private val binding by viewBinding(TimeslotBookingFragmentBinding::inflate)
    /**
     * Non-null only while a place is being picked; a null value means details mode.
     */
    private var currentPlaceType: PlaceType? = null

    /**
     * showPlaces dereferences this with !!, so the presenter may push places only while the view
     * exists.
     */
    private var placesAdapter: PlaceAdapter? = null

    /**
     * Read once, on first access; if the fragment has no arguments, or the key holds no value,
     * this throws rather than yielding null.
     */
    val timeSlotBooking: TimeSlotBooking by lazy {
        requireArguments().getSerializable(TIME_SLOT_BOOKING) as TimeSlotBooking
    }

    // region View callbacks
    private fun onConfirmClick(v: View) {
        // Wired to the retry button in onViewCreated, not to a confirm button.
        presenter.reloadPlaces()
    }

    private fun onCancelClick(v: View) {
        // Wired to the take button in onViewCreated.
        presenter.onConfirmClick()
    }

    private fun onStartPlaceFocusChanged(v: View, hasFocus: Boolean) {
        // Losing focus is ignored, so moving from one place field to the other opens picking for
        // the field that gained focus.
        if (hasFocus) {
            presenter.showPlaces(PlaceType.START)
        }
    }

    private fun onFinishPlaceFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            presenter.showPlaces(PlaceType.FINISH)
        }
    }
    // endregion

    // region Moxy presenter
    override val presenter: TimeslotBookingPresenter by moxyPresenter {
        // moxyPresenter keeps the presenter across configuration changes; presenterProvider
        // creates it on first use.
        presenterProvider.get()
    }
    // endregion

    // region TimeslotBookingView
    override fun showAlert(title: String, message: String) {
        // Success dialog whose OK button asks the presenter to open the route.
        showAlertDialogWithCallbacks(
            icon = AlertIcon.SuccessIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(getString(R.string.ok), AlertOption.OptionStyle.SecondaryStyle, { presenter.openRoute() })
        )
    }

    override fun showToast(error: String) {
        // No positive option is passed, so closing this error dialog makes no presenter call.
        showAlertDialogWithCallbacks(
            icon = AlertIcon.ErrorIcon,
            title = getString(R.string.error),
            message = error
        )
    }

    override fun showMessage(title: String) {
        binding.activityBar.title = title
    }

    override fun showTitle(date: String) {
        binding.dateTextView.text = date
    }

    override fun showSubtitle(time: String) {
        binding.timeTextView.text = time
    }

    override fun showDescription(title: String) {
        binding.titleTextView.text = title
    }

    override fun showLocation(startPlace: Place?) {
        // A null place shows empty text rather than "null".
        binding.startPlaceTextView.setText(startPlace?.placeName.orEmpty())
        // A non-empty color becomes an oval dot, for example "#FF0000" gives a red one;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, while a
        // null or empty color removes the dot.
        if (!TextUtils.isEmpty(startPlace?.color)) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(Color.parseColor(startPlace?.color))
            ViewCompat.setBackground(binding.startPlaceColorView, shape)
        } else {
            ViewCompat.setBackground(binding.startPlaceColorView, null)
        }
    }

    override fun showSelectedTimeslot(endPlace: Place?) {
        // Same handling as showLocation, applied to the end place row.
        binding.endPlaceTextView.setText(endPlace?.placeName.orEmpty())
        if (!TextUtils.isEmpty(endPlace?.color)) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(Color.parseColor(endPlace?.color))
            ViewCompat.setBackground(binding.endPlaceColorView, shape)
        } else {
            ViewCompat.setBackground(binding.endPlaceColorView, null)
        }
    }

    /**
     * Kept so that showRetry can dismiss the dialog opened by showPlaceholder.
     */
    private var progressDialog: DProgressDialog? = null

    override fun showPlaceholder() {
        // Opens a blocking "please wait" dialog; it stays until showRetry dismisses it.
        progressDialog = DProgressDialog.show(context, null, getString(R.string.please_wait))
        progressDialog?.show()
    }

    override fun closeScreen() {
        // Shows the loading indicator. INVISIBLE keeps the layout space of the place container, so
        // the layout does not jump when it reappears.
        binding.placeSelectionContainer.visibility = View.INVISIBLE
        binding.placesLoadingIndicator.visibility = View.VISIBLE
        binding.placesLoadingErrorContainer.visibility = View.GONE
    }

    override fun hideProgress() {
        // Reveals the place selection and hides both the loading indicator and the error
        // container.
        binding.placeSelectionContainer.visibility = View.VISIBLE
        binding.placesLoadingIndicator.visibility = View.GONE
        binding.placesLoadingErrorContainer.visibility = View.GONE
    }

    override fun showRetry() {
        // Safe to call when no dialog is open, because of the null-safe call and the reset to
        // null.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showEmptyState() {
        // Leaves picking mode: it restores every view that showPlaceType hid, hides the
        // suggestions, then moves focus to the container and hides the soft keyboard using the
        // container's window token.
        currentPlaceType = null
        binding.dateTimeContainer.visibility = View.VISIBLE
        binding.titleTextView.visibility = View.VISIBLE
        binding.takeButton.visibility = View.VISIBLE
        binding.startPlaceColorView.visibility = View.VISIBLE
        binding.startPlaceInputView.visibility = View.VISIBLE
        binding.endPlaceColorView.visibility = View.VISIBLE
        binding.endPlaceInputView.visibility = View.VISIBLE
        binding.suggestionsRecyclerView.visibility = View.GONE
        binding.suggestionsEmptyView.visibility = View.GONE
        binding.placeSelectionContainer.requestFocus()
        val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.placeSelectionContainer.windowToken, 0)
    }

    override fun hideEmptyState() {
        // Only the end place row is hidden here; the start row keeps its visibility.
        binding.endPlaceColorView.visibility = View.GONE
        binding.endPlaceInputView.visibility = View.GONE
    }

    override fun showProgress() {
        // Shows the error container, which holds the retry button wired to onConfirmClick.
        binding.placeSelectionContainer.visibility = View.INVISIBLE
        binding.placesLoadingIndicator.visibility = View.GONE
        binding.placesLoadingErrorContainer.visibility = View.VISIBLE
    }

    override fun showPlaces(places: List<PlaceItem>) {
        placesAdapter!!.submitListWithDiff(places)
        // An empty list shows the empty view over the suggestion list.
        binding.suggestionsEmptyView.visibleOrGone(places.isEmpty())
    }

    override fun showPlaceType(placeType: PlaceType) {
        // Enters picking mode. START hides the end row and FINISH hides the start row, so only the
        // row being edited stays above the suggestions; any other value keeps both rows.
        currentPlaceType = placeType
        binding.dateTimeContainer.visibility = View.GONE
        binding.titleTextView.visibility = View.GONE
        binding.takeButton.visibility = View.GONE
        when (placeType) {
            PlaceType.START -> {
                binding.endPlaceColorView.visibility = View.GONE
                binding.endPlaceInputView.visibility = View.GONE
            }
            PlaceType.FINISH -> {
                binding.startPlaceColorView.visibility = View.GONE
                binding.startPlaceInputView.visibility = View.GONE
            }
            else -> {}
        }
        binding.suggestionsRecyclerView.visibility = View.VISIBLE
        // Both are set visible here; the next showPlaces call decides whether the empty view
        // stays.
        binding.suggestionsEmptyView.visibility = View.VISIBLE
    }
    // endregion

    // region View config
    override val screen = TimeSlotsBooking

    override fun onBackPressed(): Boolean {
        // In picking mode, back is consumed and the presenter restores the selection; returning
        // false lets the default back handling run.
        return if (currentPlaceType != null) {
            presenter.restoreSelection()
            true
        } else {
            false
        }
    }
    // endregion

    // region Android
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        placesAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every place area starts hidden until the presenter calls closeScreen, hideProgress or
        // showProgress.
        binding.placeSelectionContainer.visibility = View.INVISIBLE
        binding.placesLoadingIndicator.visibility = View.GONE
        binding.placesLoadingErrorContainer.visibility = View.GONE
        binding.retryButton.setOnClickListener(this::onConfirmClick)
        binding.takeButton.setOnClickListener(this::onCancelClick)
        binding.startPlaceTextView.setOnFocusChangeListener(this::onStartPlaceFocusChanged)
        binding.endPlaceTextView.setOnFocusChangeListener(this::onFinishPlaceFocusChanged)
        // One watcher serves both fields. Text changes are ignored in details mode, so text set by
        // showLocation or showSelectedTimeslot does not trigger filtering.
        val placesChangeListener = TextChangedWatcher { text ->
            val placeType = currentPlaceType
            if (placeType != null) {
                presenter.filterPlaces(text, placeType)
            }
        }
        binding.startPlaceTextView.addTextChangedListener(placesChangeListener)
        binding.endPlaceTextView.addTextChangedListener(placesChangeListener)
        placesAdapter = PlaceAdapter {
            // The !! relies on suggestions being clickable only in picking mode, because
            // showEmptyState hides the list at the same time as it clears the type.
            presenter.onPlaceSelected(it.place, currentPlaceType!!)
        }
        // A vertical list, using the default orientation of LinearLayoutManager.
        binding.suggestionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.suggestionsRecyclerView.adapter = placesAdapter
    }
    // endregion
}
