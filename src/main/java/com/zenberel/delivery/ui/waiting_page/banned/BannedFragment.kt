/*
 * Displays the ban screen, with the Moxy presenter making all decisions and the fragment only
 * rendering them. The presenter pushes adapter items and the continue-button state through
 * BannedView, and the fragment puts them into a RecyclerView. It also shows a bottom-sheet logout
 * confirmation and starts the chat client when asked. Button clicks and back presses go back to
 * the presenter. The binding is returned from onCreateView, and the listeners and adapter are
 * wired in onViewCreated.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.chat.ChatClient
import app.ui.binding.BannedFragmentBinding
import com.zenberel.delivery.ui.waiting_page.banned.adapter.BannedAdapter
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.setVisibleOrGone

class BannedFragment : BaseMoxyFragment<BannedPresenter>(), BannedView {

    /**
     * moxyPresenter keeps the presenter for the fragment's Moxy lifetime, so a recreated fragment
     * reuses it instead of asking presenterProvider again.
     */
    override val presenter: BannedPresenter by moxyPresenter { presenterProvider.get() }

    @Inject
    lateinit var chat: ChatClient

    /**
     * The adapter is a fragment field, not a view field, so it survives view recreation;
     * onViewCreated attaches it to each new RecyclerView.
     */
    private val adapter = BannedAdapter()

    private val binding by viewBinding(BannedFragmentBinding::inflate)

    override fun showItems(items: List<ViewTypedAdapter>) {
        adapter.submitListWithDiff(items)
    }

    override fun setContinueButtonEnabled(enabled: Boolean) {
        // The flag sets the button's visibility through setVisibleOrGone, not its enabled state;
        // the presenter passes true only while the ban is not effective.
        binding.continueToAppButton.setVisibleOrGone(enabled)
    }

    override fun showChat() {
        // requireContext throws if the fragment is not attached, so this must run only while the
        // view is attached.
        chat.initialize(requireContext())
    }

    /**
     * Returns false while the ban is effective, so the press is not consumed here; otherwise the
     * presenter has already navigated to the waiting page and returns true.
     */
    override fun onBackPressed(): Boolean {
        return presenter.handleBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        // The return type is narrowed to LinearLayout, which must match the root type of the
        // inflated binding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueToAppButton.setOnClickListener { presenter.goToWaitingPage() }
        binding.logOutButton.setOnClickListener { presenter.onLogoutRequested() }
        binding.recycler.adapter = adapter
    }

    override fun showLogOutConfirmation(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    ) {
        showAlertDialogWithCallbacksAndDefaults(
            AlertStyle.BOTTOM_SHEET_DIALOG,
            AlertIcon.Default,
            title,
            message,
            AlertOption(
                positiveButtonText,
                AlertOption.OptionStyle.PrimaryButtonStyle,
            ) {
                // Only the positive option calls back into the presenter; the negative option is
                // built without a callback.
                presenter.confirmLogout()
            },
            AlertOption(
                negativeButtonText,
                AlertOption.OptionStyle.SecondaryButtonStyle,
            ),
        )
    }

    companion object {

        /**
         * Takes no arguments, because the presenter reads all its state from injected providers.
         */
        fun create(): Fragment {
            return BannedFragment()
        }
    }
}
