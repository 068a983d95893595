/*
 * Defines the contract a presenter uses to drive the order batch details screen, implemented by
 * OrderBatchDetailsFragment. The presenter uses it to set the title and list items, show inline or
 * blocking loading feedback, and raise confirm, warning, error and success messages. It also
 * navigates to an order, the abandon flow or closing, holds a screen wake lock, shows the map, and
 * toggles a single action button.
 */
package com.zenberel.delivery.ui.order_batch

import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Order

interface OrderBatchDetailsView {
    fun setTitle(title: CharSequence)
    fun showItems(items: List<ViewTypedAdapter>)

    /**
     * The first pair drives the inline refresh indicator, and the second pair a blocking progress
     * dialog.
     */
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun showProgress()
    fun hideProgressDialog()

    fun showConfirmDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence)
    fun displayAbandonWarningDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence)
    fun showAlertDialog(title: CharSequence, message: CharSequence)
    fun showErrorMessage(message: String)
    fun displayCriticalClosingError(message: String)
    fun showSuccessMessage(message: String)

    fun openOrderDetails(order: Order)
    fun openAbandonOrderBatch(orderBatchId: Long)
    fun closeScreen()

    /**
     * These are meant as a pair; the fragment's lock also lapses on its own after 30 minutes.
     */
    fun acquireWakeLock()
    fun releaseWakeLock()

    fun showMap()

    fun hideActionButton()
    fun showActionButton(button: OrderBatchDetailsActionButton)
}
