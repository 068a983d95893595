/*
 * Moxy view contract for the registration flow. By default the latest call of each command is
 * replayed to a reattached view, while alerts, error dialogs and keyboard hiding run only once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertMessage

@Suppress("TooManyFunctions")
@AddToEndSingle
interface RegistrationV2FlowView : MvpView {
    @OneExecution
    fun showAlert(message: AlertMessage)

    @OneExecution
    fun showErrorDialog(title: String, errorMessage:String)

    @OneExecution
    fun hideKeyboard()

    fun hideInitialLoadingProgress()
    fun showRegistrationProgress()
    fun hideRegistrationProgress()

    fun showInitialLoadingProgress()
}
