/*
 * Drives the screen for abandoning one order batch. Each time a view attaches, the screen shows
 * the instructions and then renders the cached batch and reasons, or loads them from the provider
 * and delivers the results on the main scheduler. The cached fields outlive detach, and each
 * subscription is disposed after detach, so a later attach reuses what already loaded and retries
 * only what failed. The user picks a reason, held in selectedReason. Confirming sends that
 * reason's id to the provider and reports success or failure.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.AbandonReasonViewItem
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import schedulers.Schedulers
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.order_batch.local.AbandonReason
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.OrderBatchProviderContract

class AbandonOrderBatchPresenter(
    private val orderBatchId: Long,
    private val orderBatchProvider: OrderBatchProviderContract,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
) : BasePresenter<AbandonOrderBatchView>() {
    /**
     * Set only by a successful load, so null means not yet loaded or that the last load failed.
     */
    private var orderBatch: OrderBatch? = null
    /**
     * Null until the reasons load succeeds. renderReasons and onReasonSelected dereference it with
     * !!.
     */
    private var reasons: List<AbandonReason>? = null
    /**
     * Compared by equality with each reason to mark the chosen item. While it is null, confirming
     * shows an error instead of calling the provider.
     */
    private var selectedReason: AbandonReason? = null

    override fun onViewAttached(view: AbandonOrderBatchView) {
        view.showInstructions(
            title = strings.getString(R.string.order_batch_details_abandon_instructions_title),
            description = strings.getString(R.string.order_batch_details_abandon_instructions_description)
        )
        // Only the first attach, or one after a failed load, calls the provider. Later attaches
        // re-render from the cache.
        if (orderBatch == null) loadOrderBatch() else renderOrderBatch(orderBatch!!)
        if (reasons == null) loadReasons() else renderReasons()
    }

    private fun loadOrderBatch() {
        orderBatchProvider
            .updateOrderBatch(orderBatchId)
            .observeOn(Schedulers.main())
            .subscribe(
                {
                    orderBatch = it
                    renderOrderBatch(it)
                },
                {
                    // The batch stays null on failure, so the next attach loads it again.
                }
            ).also { it.disposeAfterDetach() }
    }

    private fun renderOrderBatch(orderBatch: OrderBatch) {
        view!!.setConfirmButtonText(
            strings.formatNamed(
                R.string.order_batch_details_abandon_button,
                mapOf(
                    "orders_count" to strings.formatQuantity(
                        orderBatch.orders.size,
                        R.string.orders_1,
                        R.string.orders_2_4,
                        R.string.orders_5_0
                    )
                )
            )
        )

        // For example, a batch with a non-zero fee gives the formatted orders title followed by "
        // (-" plus the formatted fee and ")". A null or zero fee leaves only the title.
        val abandonButtonTitle = buildString {
            append(
                strings.formatNamed(
                    R.string.order_batch_details_abandon_button,
                    mapOf(
                        "orders_count" to strings.formatQuantity(
                            orderBatch
                                .orders
                                .size,
                            R.string.orders_1,
                            R.string.orders_2_4,
                            R.string.orders_5_0
                        )
                    )
                )
            )
            // The abandon fee, if any, is shown next to the title
            if (orderBatch.abandonFee?.isNotZero() == true) {
                append(" (-${currencyFormatUtils.format(orderBatch.abandonFee!!)})")
            }
        }

        view!!.setAbandonButtonText(abandonButtonTitle)
    }

    private fun loadReasons() {
        orderBatchProvider
            .queryAbandonReasons(orderBatchId)
            .observeOn(Schedulers.main())
            .doOnSubscribe { view?.showReasonsProgress() }
            .subscribe(
                {
                    reasons = it
                    renderReasons()
                },
                {
                    // The reasons stay null, so the retry button or the next attach loads them
                    // again.
                    view!!.showLoadingError(
                        message = strings.getString(R.string.order_batch_details_abandon_reasons_loading_error),
                        retryText = strings.getString(R.string.retry)
                    )
                }
            ).also { it.disposeAfterDetach() }
    }

    private fun renderReasons() {
        // Rebuilds the whole list on every change, marking only the item equal to selectedReason.
        view!!.showReasons(reasons!!.map { AbandonReasonViewItem(it, isSelected = it == selectedReason) })
    }

    /**
     * Needs a selected reason first. Without one, the screen shows an error and sends no request.
     */
    fun onAbandonReasonConfirmed() {
        val reason = selectedReason
        if (reason == null) {
            view!!.showNothingSelectedError(
                strings.getString(R.string.order_batch_details_abandon_reasons_nothing_selected_error)
            )
            return
        }
        orderBatchProvider
            .abandonOrderBatch(orderBatchId, reason.id)
            .observeOn(Schedulers.main())
            .doOnSubscribe { view!!.showAbandonProgress() }
            .doFinally { view!!.hideProgress() }
            .subscribe(
                {
                    view!!.showAbandonSuccess(strings.getString(R.string.order_batch_details_abandon_success))
                },
                {
                    view!!.showAbandonError(strings.getString(R.string.order_batch_details_abandon_fail_generic))
                }
            ).also { it.disposeAfterDetach() }
    }

    fun onReasonSelected(id: Long) {
        // Looks up the id in the loaded reasons, then re-renders so the selection mark moves to
        // that item.
        selectedReason = reasons!!.firstOrNull { it.id == id }!!
        renderReasons()
    }

    fun onCloseClicked() {
        view!!.close()
    }

    fun onRetryClicked() {
        // Only reloads the reasons. A failed batch load is retried on the next attach.
        loadReasons()
    }
}
