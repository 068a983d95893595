/*
 * Shows the failed-registration waiting page and carries out logout from it. A click on the logout
 * button asks the presenter to confirm, and the presenter calls back showLogoutDialog. Choosing
 * the primary option logs an analytics event and asks the presenter to log out. The presenter then
 * calls restartApp, which relaunches the main activity and closes the current task's activities.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import app.ui.binding.RegistrationFailedBinding as RegistrationFailedFragmentBinding
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Logout

class RegistrationFailedFragment :
    BaseWaitingPageFragment<RegistrationFailedView, RegistrationFailedPresenter>(
        WaitingPageState.FAILED
    ),
    RegistrationFailedView {
    /**
     * moxyPresenter keeps the presenter across configuration changes, and presenterProvider
     * supplies the instance when it is first created.
     */
    override val presenter: RegistrationFailedPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationFailedFragmentBinding::inflate)

    /**
     * The clicked view is unused; the parameter only matches the click listener's signature so
     * that a method reference can be passed.
     */
    private fun onLogoutButtonClicked(view: View) {
        presenter.confirmLogout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logoutButton.setOnClickListener(this::onLogoutButtonClicked)
    }

    override fun showLogoutDialog() {
        val logoutOption = AlertOption(
            title = getString(R.string.logout_button),
            style = AlertOption.OptionStyle.PrimaryButtonStyle
        ) {
            Analytics.logEvent(Logout)
            presenter.logout()
        }

        val cancelOption = AlertOption(
            title = getString(R.string.cancel),
            style = AlertOption.OptionStyle.SecondaryButtonStyle
        )

        // Because isCancellable is true, the user can also dismiss the dialog without choosing
        // either option.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.Logout,
            title = getString(R.string.logout_dialog_title),
            message = getString(R.string.logout_dialog_message),
            positiveOption = logoutOption,
            negativeOption = cancelOption,
            isCancellable = true
        )
    }

    override fun restartApp() {
        val activity = requireActivity()
        activity.overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        MainActivity.startWithPath(requireContext())
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so pressing back cannot return to the waiting page.
        activity.finishAffinity()
    }

    companion object {
        fun create() = RegistrationFailedFragment()
    }
}
