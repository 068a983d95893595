/*
 * Commands that the presenter sends to the page; AddToEndSingle replays only the latest call of
 * each command to a reattached view.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationFailedView : MvpView {
    fun showLogoutDialog()
    fun restartApp()
}
