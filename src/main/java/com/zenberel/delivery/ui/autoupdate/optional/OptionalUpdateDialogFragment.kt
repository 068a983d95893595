/*
 * Shows a dialog that offers an optional app update and is wired to OptionalUpdatePresenter. The
 * update-now button asks the presenter to pick a route. The presenter then calls back one of this
 * fragment's three view methods: Play in-app update, the Huawei store, or the plain store page.
 * The postpone button only notifies the presenter.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMvpDialogFragment
import ru.mibetec.base.utils.AppStoreUtils
import update.GoogleUpdateInfo
import update.HuaweiUpdateInfo

class OptionalUpdateDialogFragment : BaseMvpDialogFragment<OptionalUpdateView, OptionalUpdatePresenter>(),
    OptionalUpdateView {

    companion object {
        @JvmStatic
        fun newInstance() = OptionalUpdateDialogFragment()
    }

    /**
     * Returns a DAlertDialog instead of a fragment view. The option lambdas read presenter when a
     * button is clicked, not when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DAlertDialog(
            requireContext(),
            AlertMessage(
                title = getString(R.string.autoupdate_prompt_title),
                message = getString(R.string.autoupdate_prompt_message),
                positiveOption = AlertOption(
                    getString(R.string.autoupdate_prompt_update_now),
                    AlertOption.OptionStyle.PrimaryButtonStyle,
                    { presenter.showUpdate() }
                ),
                negativeOption = AlertOption(
                    getString(R.string.autoupdate_prompt_postpone),
                    AlertOption.OptionStyle.SecondaryButtonStyle,
                    { presenter.postpone() }
                )
            )
        )
    }

    override fun openAppGallery(updateInfo: HuaweiUpdateInfo) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${requireActivity().packageName}")
        )
        intent.setPackage("com.huawei.appmarket")
        requireContext().startActivity(intent)
    }

    override fun startInAppUpdate(updateInfo: GoogleUpdateInfo) {
        // Starts an immediate Play update with request code 0. Any exception from creating the
        // manager or starting the flow falls back to openPlayStore.
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
            @Suppress("DEPRECATION")
            appUpdateManager.startUpdateFlowForResult(
                updateInfo.appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                requireActivity(),
                0
            )
        } catch (ex: Exception) {
            openPlayStore()
        }
    }

    override fun openPlayStore() {
        AppStoreUtils.openStorePage(requireContext(), requireContext().packageName)
    }
}
