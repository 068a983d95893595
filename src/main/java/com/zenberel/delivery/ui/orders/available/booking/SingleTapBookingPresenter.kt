/*
 * Fetches the available date variants from the source once and shows them to the view as formatted
 * times. If the fetch fails, or returns nothing, the view gets a message instead. The fetched list
 * is kept in variants. onVariantSelected reads it by the picker index, so that index relies on
 * showVariants keeping the same order. On selection, the chosen time is put into a message
 * template and the view is told to open a chat with it.
 */
package com.zenberel.delivery.ui.orders.available.booking

import app.chat.ChatClient
import my.delivery.R
import org.joda.time.DateTime
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource

class SingleTapBookingPresenter(
    private val formatter: DateFormatter2,
    private val chat: ChatClient,
    private val strings: Strings,
    private val singleTapBookingProvider: SingleTapBookingSource
) : BaseMoxyPresenter<SingleTapBookingView>() {

    /**
     * This list stays empty until a fetch returns at least one variant.
     */
    private var variants = emptyList<DateTime>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setTitle(strings.getString(R.string.single_tap_booking_title))
        viewState.setAcceptButtonText(strings.getString(R.string.single_tap_booking_accept_btn))
    }

    /**
     * This runs on every attach. The check in fetchAvailableVariants stops a second request once
     * variants are loaded.
     */
    override fun onAttachView(view: SingleTapBookingView) {
        fetchAvailableVariants()
    }

    private fun fetchAvailableVariants() {
        if (variants.isNotEmpty()) {
            return
        }
        viewState.showLoading()
        // Results arrive through observeOnUi before they touch viewState. The subscription is
        // disposed when the presenter is destroyed.
        singleTapBookingProvider.fetchAvailableVariants()
            .observeOnUi()
            .subscribe(::onFetchSuccess, ::onFetchFailure)
            .disposeOnDestroy()
    }

    private fun onFetchSuccess(receivedVariants: List<DateTime>) {
        variants = receivedVariants
        if (variants.isNotEmpty()) {
            // map keeps the order, so the label at index i shows the time variants[i].
            viewState.showVariants(receivedVariants.map { dateTime ->
                formatter.format(DateFormatter.Format.TIME, dateTime)
            })
        } else {
            viewState.showMessage(strings.getString(R.string.single_tap_booking_failure_empty_variants_received))
        }
    }

    /**
     * After a failure variants stays empty, so the next attach fetches again.
     */
    private fun onFetchFailure(throwable: Throwable) {
        Log.logErrorWithTag(TAG, "failed to load nice route times", throwable)
        viewState.showMessage(strings.getString(R.string.generic_network_error))
    }

    /**
     * item is the picker index. For example, item 1 out of three variants formats variants[1].
     */
    fun onVariantSelected(item: Int) {
        if (item >= variants.size) {
            throw RuntimeException("something went wrong. item#$item was selected for $variants")
        }
        val message = strings.getString(R.string.single_tap_booking_message_template)
            .replace("{until}", formatter.format(DateFormatter.Format.TIME, variants[item]))
        viewState.openChat(chat, message)
    }

    private companion object {

        const val TAG = "SingleTapBookingPresenter"
    }
}
