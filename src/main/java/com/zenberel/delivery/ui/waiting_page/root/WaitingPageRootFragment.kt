/*
 * Hosts the waiting page: a toolbar and pull-to-refresh around one child fragment that stands for
 * the courier's current WaitingPageState. The presenter calls displayState, which replaces the
 * child only when the state differs and sets the toolbar title and visibility. navigateToMain
 * leaves for MainActivity. A swipe asks the presenter to refresh the courier, and the presenter
 * stops the spinner through setProgressVisible. Back presses go to the child when it handles them.
 */
package com.zenberel.delivery.ui.waiting_page.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.ui.binding.WaitingPageBinding as WaitingPageFragmentBinding
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.ui.base.OnBackPressedHandler
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.WaitingPage

class WaitingPageRootFragment : BaseMvpFragment<WaitingPageRootView, WaitingPageRootPresenter>(), WaitingPageRootView {
    companion object {
        fun newInstance() = WaitingPageRootFragment()
    }

    private val binding by viewBinding(WaitingPageFragmentBinding::inflate)

    override val screen: Screen
        get() = WaitingPage

    /**
     * The when has no else branch, so adding a WaitingPageState value means adding a case here.
     */
    private fun createChildFragment(state: WaitingPageState): Fragment {
        return when (state) {
            WaitingPageState.APPROVED -> RegistrationApprovedFragment.create()
            WaitingPageState.BANNED -> BannedFragment.create()
            WaitingPageState.FAILED -> RegistrationFailedFragment.create()
            WaitingPageState.RESUBMIT -> ResubmitRequisitesFragment.newInstance()
            WaitingPageState.WAITING -> WaitingForApprovalFragment.createInstance()
        }
    }

    /**
     * Returns null when the container is empty or holds a fragment not derived from
     * BaseWaitingPageFragment.
     */
    private fun findChildFragment(): BaseWaitingPageFragment<*, *>? {
        return childFragmentManager.findFragmentById(R.id.fragmentContainer) as? BaseWaitingPageFragment<*, *>
    }

    /**
     * Derives the shown state from the child's class instead of storing it, so it matches whatever
     * child the fragment manager holds, including a restored one; null means no known child.
     */
    private fun currentState(): WaitingPageState? {
        val fragment = findChildFragment()
        return when (fragment) {
            is WaitingForApprovalFragment -> WaitingPageState.WAITING
            is ResubmitRequisitesFragment -> WaitingPageState.RESUBMIT
            is RegistrationApprovedFragment -> WaitingPageState.APPROVED
            is RegistrationFailedFragment -> WaitingPageState.FAILED
            is BannedFragment -> WaitingPageState.BANNED
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding.activityBar.hideBackButton()
        binding.activityBar.setTitle(R.string.waiting_page_title)
        // The help button opens HelpActivity with the waiting page as its source.
        binding.activityBar.createToolbarButton(R.drawable.ic_help, R.color.gray_100) {
            onHelpClicked(it)
        }
        // The layout starts its own spinner on a swipe; it stays until the presenter calls
        // setProgressVisible(false).
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    override fun displayState(state: WaitingPageState) {
        // With no child yet currentState is null, so the first call always adds one; WAITING
        // followed by WAITING keeps the existing child instead of recreating it.
        if (currentState() != state) {
            childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, createChildFragment(state)).commit()
        }
        // Only BANNED gets its own title; every other state uses the default set in onViewCreated.
        val title = when (state) {
            WaitingPageState.BANNED -> R.string.waiting_page_banned_title
            else -> R.string.waiting_page_title
        }
        binding.activityBar.setTitle(title)
        // For BANNED the toolbar is hidden, and with it the help button.
        binding.activityBar.setVisibleOrGone(state != WaitingPageState.BANNED)
    }

    /**
     * Finishing the activity after starting MainActivity takes the waiting page off the back
     * stack.
     */
    override fun navigateToMain() {
        MainActivity.startWithPath(requireContext())
        requireActivity().finish()
    }

    /**
     * When there is no child, or it is not an OnBackPressedHandler, false reports the press as
     * unhandled.
     */
    override fun onBackPressed(): Boolean {
        return findChildFragment().let {
            if (it is OnBackPressedHandler) {
                it.onBackPressed()
            } else {
                false
            }
        }
    }

    private fun onRefresh() {
        presenter.refreshCourier()
    }

    /**
     * The presenter calls this with false once a manual refresh succeeds or fails.
     */
    override fun setProgressVisible(visible: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = visible
    }

    private fun onHelpClicked(view: android.view.View) {
        HelpActivity.start(requireContext(), HelpEvents.Source.WAITING_PAGE)
    }
}
