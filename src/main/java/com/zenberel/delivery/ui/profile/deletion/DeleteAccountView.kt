/*
 * Declares the calls the deletion presenter makes on its screen.
 */
package com.zenberel.delivery.ui.profile.deletion

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.model.courier.local.models.LogoutReason

/**
 * By default, Moxy keeps only the latest call of each method and replays it to a reattached view,
 * which restores the button and progress state.
 */
@AddToEndSingle
interface DeleteAccountView : MvpView {
    /**
     * OneExecution commands run once and are not replayed to a reattached view.
     */
    @OneExecution
    fun showLoggedOut(reason: LogoutReason)

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showErrorDialog(message: String, retryOption: AlertOption, cancelOption: AlertOption)

    @OneExecution
    fun closeScreen()

    fun setDeleteEnabled(enabled: Boolean)
    fun showProgress(inProgress: Boolean)
}
