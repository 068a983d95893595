/*
 * Lists the calls the presenter makes on its screen: instructions, the reason list with its
 * progress and its load error with retry, the texts of both buttons, abandon progress and its
 * hiding, the outcome messages and closing.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

interface AbandonOrderBatchView {
    fun showInstructions(title: String, description: String)

    fun showReasons(items: List<ViewTypedAdapter>)

    fun showReasonsProgress()

    fun showAbandonProgress()

    fun hideProgress()

    fun showAbandonSuccess(message: String)

    fun showAbandonError(message: String)

    fun showNothingSelectedError(message: String)

    fun showLoadingError(message: String, retryText: String)

    fun setAbandonButtonText(text: String)

    fun setConfirmButtonText(text: String)

    fun close()
}
