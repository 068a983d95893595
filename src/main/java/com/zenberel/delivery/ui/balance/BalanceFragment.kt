/*
 * Shows one TransactionsFragment page per balance in a ViewPager, with a header for the selected
 * balance's formatted amount and name. When there is more than one balance, it also shows a
 * horizontal row of buttons for switching between them. Button taps and page swipes both report to
 * BalancePresenter, which keeps the selected balance. The presenter then calls showTitle,
 * showSubtitle, showBalanceDetails and showBalanceItem to update the header, move the pager and
 * restyle the buttons. onPanelScroll takes scroll deltas and slides the button panel out of view
 * on sustained scrolling one way and back on the other. Pages and buttons are found by equality
 * against the balances read from arguments.
 */
package com.zenberel.delivery.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.transactions.TransactionsFragment
import databinding.BalanceFragmentBinding
import app.ui.binding.BalanceTypeButtonBinding
import kotlin.math.abs
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileStatisticsBalance
import ru.mibetec.model.analytics.screens.Screen

class BalanceFragment : BaseMoxyFragment<BalancePresenter>(), BalanceView {

    /**
     * Tracks whether the button panel is shown, so the hide and show animations start only on a
     * state change.
     */
    enum class ButtonsPanelState {
        COLLAPSED,
        EXPANDED
    }

    companion object {
        fun create(balances: List<Balance>): BalanceFragment {
            return BalanceFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read by the balances property.
                    putSerializable("balances", ArrayList(balances))
                }
            }
        }
    }

    /**
     * Read once on first access; it requires that create() set the arguments.
     */
    val balances: List<Balance> by lazy {
        requireArguments().getSerializable("balances") as List<Balance>
    }

    private val binding by viewBinding(BalanceFragmentBinding::inflate)

    override val screen: Screen
        get() = ProfileStatisticsBalance

    override val presenter: BalancePresenter by moxyPresenter { presenterProvider.get() }

    /**
     * This adapter and balanceButtons belong to the current view and are cleared in onDestroyView.
     */
    private var pagerAdapter: BalancePagerAdapter? = null

    private var balanceButtons: List<Button>? = null

    /**
     * Accumulated scroll distance in pixels past which the panel is hidden or shown.
     */
    private val showHideLimit by lazy { resources.getDimensionPixelSize(R.dimen.space_huge) }

    /**
     * Running scroll distance in the current direction; a positive sum hides the panel and a
     * negative one shows it.
     */
    private var totalScrollDelta = 0
    private var panelState = ButtonsPanelState.EXPANDED

    private fun hidePanel() {
        binding.balanceTypeSelectorContainer.animate().run {
            duration = 300
            // Moving the panel by its own height slides it fully out of place while its layout
            // size stays the same.
            translationY(binding.balanceTypeSelectorContainer.height.toFloat())
            start()
        }
    }

    private fun showPanel() {
        binding.balanceTypeSelectorContainer.animate().run {
            duration = 300
            translationY(0f)
            start()
        }
    }

    private fun addBalanceButtons() {
        val inflater = LayoutInflater.from(context)
        // Each button's tag holds its Balance so showBalanceItem can find the selected one. Only
        // the first button gets a left margin while every button gets a right margin, so the edges
        // and the gaps each get one screen margin.
        balanceButtons = balances.mapIndexed { index, balance ->
            BalanceTypeButtonBinding.inflate(inflater, binding.balanceTypesContainer, false).let {
                it.button.tag = balance
                it.button.text = balance.name
                it.button.setOnClickListener { v -> onBalanceButtonClick(balance, v) }

                (it.root.layoutParams as LinearLayout.LayoutParams).apply {
                    if (index == 0) {
                        leftMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
                    }
                    rightMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
                }
                binding.balanceTypesContainer.addView(it.root)

                it.button
            }
        }
    }

    private fun onBalanceButtonClick(balance: Balance, v: View) {
        presenter.selectBalance(balance)
    }

    override fun showTitle(totalBalanceString: String) {
        binding.totalBalance.text = totalBalanceString
    }

    override fun showSubtitle(title: String) {
        binding.activityBar.setTitle(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onDestroyView() {
        pagerAdapter = null
        balanceButtons = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(R.string.balance_activity_title)

        // A new adapter is made for each view, because the old one is dropped in onDestroyView.
        pagerAdapter = BalancePagerAdapter(childFragmentManager)
        // Keeps up to five pages on each side alive, so switching between nearby balances does not
        // rebuild their fragments.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = pagerAdapter

        // The selector exists only for more than one balance, which matches the early returns in
        // onPanelScroll and showBalanceItem.
        if (balances.size > 1) {
            addBalanceButtons()
        } else {
            binding.balanceTypeSelectorContainer.visibility = View.GONE
        }
    }

    fun onPanelScroll(delta: Int) {
        if (balances.size == 1) return

        // reset delta
        if (totalScrollDelta * delta < 0) totalScrollDelta = 0
        totalScrollDelta += delta

        if (abs(totalScrollDelta) > showHideLimit) {
            // hide?
            if (totalScrollDelta > 0 && panelState == ButtonsPanelState.EXPANDED) {
                hidePanel()
                panelState = ButtonsPanelState.COLLAPSED
            }
            // show?
            if (totalScrollDelta < 0 && panelState == ButtonsPanelState.COLLAPSED) {
                showPanel()
                panelState = ButtonsPanelState.EXPANDED
            }
        }
    }

    override fun showBalanceDetails(balance: Balance) {
        // The animated page change triggers setPrimaryItem. Its report back to the presenter has
        // no effect because this balance is already selected.
        binding.viewPager.setCurrentItem(balances.indexOf(balance), true)
    }

    override fun showBalanceItem(balance: Balance) {
        if (balances.size == 1) return

        // The fold styles every button: inverse colours on the one whose tag equals balance and
        // inactive colours on the rest. It returns the matched button, and the !! requires that
        // such a button exists.
        val balanceButton = balanceButtons?.fold(null as Button?) { acc, button ->
            val tag = button.tag
            if (tag == balance) {
                button.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_inverse))
                button.setBackgroundResource(
                    R.drawable.bg_gray_button)
                return@fold button
            } else {
                button.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_primary))
                button.setBackgroundResource(R.drawable.bg_inactive_button)
            }
            acc
        }!!

        // scroll the selector so that the selected button is visible with some margin
        val width = resources.getDimensionPixelSize(R.dimen.screen_margin) * 4
        val scrollX = binding.balanceTypesScrollContainer.scrollX
        val min = balanceButton.left - width
        val max = balanceButton.let { it.left + it.width + width } -
            binding.balanceTypesScrollContainer.width
        when {
            scrollX > min -> binding.balanceTypesScrollContainer.smoothScrollTo(min, 0)
            scrollX < max -> binding.balanceTypesScrollContainer.smoothScrollTo(max, 0)
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
     */
    private inner class BalancePagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = balances.size
        override fun getItem(position: Int): Fragment {
            return TransactionsFragment.newInstanceForBalance(balances[position])
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            // The pager calls this for the page it settles on, so swipes reach the presenter,
            // which skips balances already selected. The item must be a TransactionsFragment with
            // a non-null balance, or the cast or the !! throws.
            presenter.setPrimaryBalance((item as TransactionsFragment).getBalance()!!)
            super.setPrimaryItem(container, position, item)
        }
    }
}
