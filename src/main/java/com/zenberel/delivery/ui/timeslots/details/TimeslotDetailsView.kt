package com.zenberel.delivery.ui.timeslots.details

import moxy.MvpView
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The commands of TimeslotDetailsViewState: state-like ones are replayed, dialogs and messages are
 * delivered once.
 */
interface TimeslotDetailsView : MvpView {

    /** The rows of the list, the footer buttons and the text under them. */
    class State(
        val items: List<ViewTypedAdapter>,
        val buttons: List<TimeslotDetailsAction>,
        val footerText: String?,
    )

    fun update(state: State)

    fun showStartPoint(clientPlace: GeoPoint)

    fun showRegionCenter(regionCenter: GeoPoint)

    fun showContractCancellationErrorMessage()

    fun showContractCancelledMessage()

    fun openBookingConfirmationDialog(
        title: CharSequence,
        message: CharSequence,
        confirmButtonTitle: CharSequence,
        cancelButtonTitle: CharSequence,
    )

    fun openBookingConfirmationRules(
        title: CharSequence,
        message: CharSequence,
        confirmButtonTitle: CharSequence,
        cancelButtonTitle: CharSequence,
    )

    fun showCancellationConfirmationDialog(message: CharSequence, startTime: Long)

    fun showBlockingProgress(visible: Boolean)

    fun showBookingConfirmationError(message: CharSequence)
}
