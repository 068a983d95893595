/*
 * Commands the presenter sends to the flow fragment; @OneExecution makes Moxy run each one once,
 * without replaying it after the view is recreated.
 */
package com.zenberel.delivery.ui.unauthorized

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertIcon

@OneExecution
interface UnauthorizedView : MvpView {
    fun openProfile()

    fun openMain()

    fun showAlert(icon: AlertIcon, title: CharSequence, message: CharSequence)

    fun restartFlow(skipRestoreSession: Boolean)
}
