/*
 * Defines the Moxy view commands for the registration form. By default (AddToEndSingle), the view
 * state keeps the last call of each command and replays it on reattach, so progress and the
 * current step survive recreation. The OneExecution commands (dialogs and keyboard hiding) run
 * once and are not replayed.
 */
package com.zenberel.delivery.ui.authorization.registration

import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertMessage

@AddToEndSingle
interface RegistrationFormView : MvpView {

    fun showProgress()

    fun hideProgress()

    fun showStep(
        step: RegistrationStep,
        forward: Boolean,
    )

    @OneExecution
    fun showValidationError(error: RegistrationField.ValidationError)

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showAlert(message: AlertMessage)

    @OneExecution
    fun hideKeyboard()
}
