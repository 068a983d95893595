/*
 * Presents a help menu as a passive MVP view: a swipe-to-refresh list whose row callbacks for
 * toggling sections, opening instructions and extra actions go straight to the presenter. The
 * presenter then calls back into the view methods here to set the title, submit items, toggle the
 * spinner, show errors or open a destination. This fragment only turns those calls into activity
 * launches, dialogs or a fragment transaction on the host activity. The help type given to
 * newInstance travels in the arguments bundle and is read back on demand.
 */
package com.zenberel.delivery.ui.help.menu

import adapters.ItemsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.about.AboutActivity
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import app.ui.binding.HelpBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.ui.base.BaseScreenActivity
import ru.mibetec.base.utils.FileHelper
import ru.mibetec.base.utils.FragmentViewBindings
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Logout
import ru.mibetec.model.analytics.screens.HelpScreen
import ru.mibetec.model.analytics.screens.Screen

class HelpMenuFragment : BaseMvpFragment<HelpMenuView, HelpMenuPresenter>(), HelpMenuView {
    private val binding: HelpBinding by FragmentViewBindings.viewBinding(this, HelpBinding::inflate)

    /**
     * Built with the fragment, but the lambdas reach the presenter only when a row callback fires,
     * which happens after the list is bound in onViewCreated.
     */
    private val itemsAdapter = ItemsAdapter(
        onSectionToggle = {
            presenter.toggleSection(it)
        },
        onInstructionClick = { presenter.openInstruction(it) },
        onExtraAction = { presenter.handleExtra(it) }
    )

    override val screen: Screen
        get() = HelpScreen

    /**
     * requireArguments throws if the fragment was created without newInstance, and the cast fails
     * if the bundle holds no HelpType under the key.
     */
    val helpType: HelpType
        get() = requireArguments().getSerializable(args_help_type) as HelpType

    companion object {
        /**
         * Shared by newInstance for writing and helpType for reading, so both must keep using this
         * constant.
         */
        private const val args_help_type = "args.type"

        fun newInstance(type: HelpType) = HelpMenuFragment().withArgument(args_help_type, type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list must get its layout manager and adapter before any showMenuItems call can
        // render rows.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = itemsAdapter
        // Pulling only asks the presenter; the spinner keeps spinning until the presenter calls
        // hideLoading.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    private fun onRefreshRequested() {
        presenter.onRefreshTriggered()
    }

    override fun showNotificationSettings() {
        NotificationSettingsActivity.start(requireContext())
    }

    /**
     * The main screen is started first; finishAffinity then closes this activity and the ones
     * below it with the same affinity, so Back cannot return to the menu after logout.
     */
    override fun onLoggedOut() {
        val activity = requireActivity()
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        MainActivity.startWithPath(requireContext())
        activity.finishAffinity()
    }

    override fun openAbout() {
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    override fun setTitle(title: String) {
        binding.activityBar.title = title
    }

    override fun openPdf(url: String) {
        FileHelper.openUrl(requireContext(), url)
    }

    /**
     * Assumes the host is a BaseScreenActivity; any other host makes this cast throw.
     */
    override fun openWebPage(name: String, url: String) {
        (requireActivity() as BaseScreenActivity).showFragment(HelpInstructionFragment.newInstance(name, url))
    }

    override fun openReports() {
        startActivity(Intent(requireContext(), NewMessageActivity::class.java))
    }

    override fun openLanguageSettings() {
        ChangeLanguageActivity.start(requireContext())
    }

    /**
     * Only hides the inline error text; items already submitted to the adapter stay as they are.
     */
    override fun clearMenu() {
        binding.loadingErrorView.isVisible = false
    }

    override fun showMenuItems(viewItems: List<ViewTypedAdapter>) {
        itemsAdapter.submitItems(viewItems)
    }

    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The inline error stays visible until clearMenu hides it again.
     */
    override fun showError(errorMessage: String) {
        with(binding.loadingErrorView) {
            isVisible = true
            text = errorMessage
        }
    }

    /**
     * Shown as a dialog instead, leaving the inline error view and the current list untouched.
     */
    override fun showRefreshError(errorMessage: String) {
        showAlertDialogWithCallbacksAndDefaults(message = errorMessage)
    }

    override fun confirmLogout() {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.Logout,
            title = getString(R.string.logout_dialog_title),
            message = getString(R.string.logout_dialog_message),
            positiveOption = AlertOption(
                title = getString(R.string.logout_button),
                style = AlertOption.OptionStyle.PrimaryButtonStyle
            ) {
                // Runs only for the positive option: the event is logged before logout starts, and
                // the cancel option has no callback, so choosing it does nothing more.
                Analytics.logEvent(Logout)
                presenter.logout()
            },
            negativeOption = AlertOption(
                title = getString(R.string.cancel),
                style = AlertOption.OptionStyle.SecondaryButtonStyle
            )
        )
    }

    override fun openDevMenu() {
        TestUtilsActivity.start(requireContext())
    }
}
