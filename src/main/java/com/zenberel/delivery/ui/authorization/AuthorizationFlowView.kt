/*
 * Moxy view that the flow presenter uses to show and hide progress.
 */
package com.zenberel.delivery.ui.authorization

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AuthorizationFlowView : MvpView {
    fun showProgress()
    fun hideProgress()
}
