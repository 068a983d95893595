/*
 * Moxy keeps only the latest call of each command and replays it on reattach, while errors,
 * success and URL loads run once.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PaymentPageView : MvpView {

    @OneExecution
    fun showError(message: String)

    fun showLoader()

    fun hideLoader()

    @OneExecution
    fun showSuccess()

    @OneExecution
    fun loadUrl(url: String)

    fun hideWebView()

    fun showWebView()
}
