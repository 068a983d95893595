/*
 * Declares the commands that WaitingForApprovalPresenter sends to the waiting screen. With Moxy's
 * AddToEndSingle on the interface, the latest call of each setter is kept and replayed to a
 * recreated view, so the screen state survives recreation. The navigation methods and the dialog
 * are marked OneExecution, so each runs once and is not replayed; a replay would reopen the
 * screens or the dialog.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.net.Uri
import androidx.annotation.DrawableRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.alerts.AlertOption

@AddToEndSingle
interface WaitingForApprovalView : MvpView {
    fun setTitle(title: CharSequence)

    fun setDescription(description: CharSequence)

    fun setImageResource(@DrawableRes image: Int)

    fun loadImage(imageUrl: String)

    fun setLoadingVisible(visible: Boolean)

    fun setContentVisible(visible: Boolean)

    fun setInformationButtonText(title: CharSequence)

    fun setInformationButtonVisible(visible: Boolean)

    @OneExecution
    fun openUri(uri: Uri)

    @OneExecution
    fun openHelp()

    @OneExecution
    fun openDeleteAccount()

    fun setDeleteAccountButtonText(title: CharSequence)

    fun setDeleteAccountButtonVisible(visible: Boolean)

    @OneExecution
    fun showConfirmDialog(
        title: String, message: String,
        positive: AlertOption,
        negative: AlertOption,
    )
}
