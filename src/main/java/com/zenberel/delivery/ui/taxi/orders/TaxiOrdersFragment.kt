/*
 * Hosts the orders screen as a tab strip over a two-page pager, with a toolbar showing the title,
 * a messages button and a help button. onViewCreated builds the adapter and tab mediator. onStart
 * attaches the mediator, onStop detaches it, and onDestroyView releases it. Page swipes are
 * reported to the presenter, which stores the index and selects it again on each view attach. The
 * presenter also supplies the tab titles, the badge state and navigation.
 */
package com.zenberel.delivery.ui.taxi.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TaxiTabsBinding as TaxiTabsFragmentBinding
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.utils.highlightTabTitle
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.installAxisLockOnPager
import ru.mibetec.base.utils.viewBinding

class TaxiOrdersFragment : BaseMoxyFragment<TaxiOrdersPresenter>(), TaxiOrdersView {

    private var helpButton: ImageButton? = null

    /**
     * Null when newInstance got a null page, since no argument is stored then, or when the stored
     * value is not an OrderPage.
     */
    val initialOrderPage: OrderPage? by lazy {
        arguments?.getSerializable(ARGUMENT_PAGE) as? OrderPage
    }

    override val presenter: TaxiOrdersPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val bindingDelegate = viewBinding(TaxiTabsFragmentBinding::inflate)

    private val binding: TaxiTabsFragmentBinding by bindingDelegate

    private var ordersAdapter: OrdersPagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Indices must match the adapter's constants. The mediator calls this for each tab whenever it
     * builds the tabs.
     */
    private val tabConfigurator =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val page = when (position) {
                0 -> OrderPage.ACTIVE
                1 -> OrderPage.COMPLETED
                else -> error("position $position is not supported here")
            }
            tab.text = presenter.getTabTitle(page)
        }

    override fun showNewMessagesBadge(hasNewMessages: Boolean) {
        binding.bar.setNewMessagesBadge(hasNewMessages)
    }

    companion object {
        private const val ARGUMENT_PAGE = "ARGUMENT_PAGE"
        fun newInstance(page: OrderPage?) = TaxiOrdersFragment().apply {
            arguments = Bundle().apply {
                if (page != null) {
                    putSerializable(ARGUMENT_PAGE, page)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the help button this view added, so a later onViewCreated starts with an empty
        // slot.
        helpButton?.let { binding.bar.removeView(it) }
        helpButton = null

        // Dropping the adapter and the mediator lets the pager and its tabs release the
        // fragment-bound objects made for this view.
        binding.pager.adapter = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        ordersAdapter = null
        tabLayoutMediator = null
    }

    override fun onStart() {
        // The mediator exists only after onViewCreated, so this relies on the view being created
        // before onStart. Attaching builds the tabs through tabConfigurator.
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        tabLayoutMediator!!.detach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bar.refresh()
        binding.bar.setMessagesButtonVisibility(true)
        binding.bar.setOnMessagesClickListener { presenter.openSupportScreen() }

        ordersAdapter = OrdersPagerAdapter(this)
        // The two flags are the mediator's autoRefresh and smoothScroll, so tabs rebuild when the
        // adapter's data changes and tab clicks scroll smoothly.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            true,
            true,
            tabConfigurator
        )
        binding.pager.adapter = ordersAdapter
        // The pager does not restore its own position. The page comes back through the presenter's
        // selectPage with its stored index.
        binding.pager.isSaveEnabled = false

        // A limit of 2 covers both pages, so neither page's fragment is dropped while the other is
        // shown.
        binding.pager.offscreenPageLimit = 2
        binding.pager.installAxisLockOnPager()

        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        // Any earlier button is removed first, so the bar holds at most one help button from this
        // fragment.
        helpButton?.let { binding.bar.removeView(it) }
        helpButton = binding.bar.createToolbarButton(
            R.drawable.ic_help, R.color.gray_100,
        ) { presenter.openHelpScreen() }
    }

    override fun selectPage(position: Int) {
        // False jumps straight to the page without animating.
        binding.pager.setCurrentItem(position, false)
    }

    override fun setTabTitle(title: CharSequence, highlight: Boolean) {
        // Only the active tab is retitled. The completed tab keeps the title the mediator set.
        binding.tabLayout.getTabAt(OrdersPagerAdapter.ACTIVE_ORDERS_PAGE_POSITION)
            ?.highlightTabTitle(requireContext(), title.toString(), highlight)
    }

    override fun setTitle(title: CharSequence) {
        binding.bar.setTitle(title)
    }

    /**
     * Forwards each selection to the presenter, so the index survives view recreation.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.setCurrentPage(position)
        }
    }
}
