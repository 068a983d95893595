/*
 * Shows the pre-authorization flow and carries out the commands its presenter sends. The arguments
 * set by newInstance (logout reason and skip-restore flag) are read back through getLogoutReason
 * and getSkipRestoreSession by UnauthorizedFlowPresenterFactory when it builds the presenter.
 * Commands that leave the flow start either UnauthorizedActivity again or MainActivity. They then
 * finish this activity and the ones below it with the same affinity, so Back cannot return here.
 */
package com.zenberel.delivery.ui.unauthorized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.ScreenHost
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.LogoutReason

class UnauthorizedFlowFragment : BaseMoxyFlowFragment<UnauthorizedFlowPresenter>(), UnauthorizedView,
    ScreenHost<(String, GeoLocation) -> Unit> {
    companion object {
        fun newInstance(logoutReason: LogoutReason?, skipRestoreSession: Boolean): UnauthorizedFlowFragment {
            val fragment = UnauthorizedFlowFragment()
            // кладем аргументы
            val args = Bundle()
            // These keys must match the ones read in getLogoutReason and getSkipRestoreSession. A
            // null reason is stored as it is and read back as null.
            args.putSerializable("logoutReason", logoutReason)
            args.putBoolean("skipRestoreSession", skipRestoreSession)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)
    override val rootViewId: Int = R.id.rootView

    // region moxy's presenter
    override val presenter: UnauthorizedFlowPresenter by moxyPresenter {
        // Moxy calls this provider when it needs to create the presenter and keeps that instance
        // across configuration changes.
        presenterProvider.get()
    }

    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    fun getLogoutReason(): LogoutReason? {
        return arguments?.getSerializable("logoutReason") as? LogoutReason
    }

    fun getSkipRestoreSession(): Boolean {
        // Missing arguments give false, which lets the presenter offer the restore-session screen.
        return arguments?.getBoolean("skipRestoreSession") ?: false
    }

    override fun restartFlow(skipRestoreSession: Boolean) {
        // The fade applies to the activity switch that launchClearingTask starts next. The logout
        // reason is passed as null, so the restarted flow does not show the logout alert again.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        UnauthorizedActivity.launchClearingTask(requireActivity(), null, skipRestoreSession)
    }

    override fun showAlert(icon: AlertIcon, title: CharSequence, message: CharSequence) {
        showAlertDialogWithCallbacksAndDefaults(message = message, title = title, icon = icon)
    }

    override fun openProfile() {
        val context = requireContext()
        MainActivity.startWithPath(
            context,
            MainPath.fromTab(MainTab.PROFILE)
        )
        // Finishing after MainActivity has started removes the unauthorized flow from the back
        // stack.
        requireActivity().finishAffinity()
    }

    override fun openMain() {
        val context = requireContext()
        MainActivity.startWithPath(context)
        requireActivity().finishAffinity()
    }

}
