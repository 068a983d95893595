/*
 * Returns a freshly built PaymentPageViewState whenever Moxy asks for the payment page's view
 * state.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentPagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentPageViewState()
}
