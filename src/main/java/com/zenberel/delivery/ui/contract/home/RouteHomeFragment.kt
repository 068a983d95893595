/*
 * Shows the route home screen: a toolbar plus a tab strip bound to a ViewPager2 whose pages are
 * RouteHomePage values supplied by the presenter. onViewCreated builds the adapter, mediator and
 * toolbar help button. onStart attaches the tabs and page listener, onStop removes them, and
 * onDestroyView drops the view-bound objects. The presenter pushes the page list, selected tab,
 * title and toolbar state. The fragment reports page selection and help or messages clicks back to
 * it.
 */
package com.zenberel.delivery.ui.contract.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.RouteHomeBinding as RouteHomeFragmentBinding
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.installAxisLockOnPager
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RouteHomeFragment :
    BaseMoxyFragment<RouteHomePresenter>(),
    RouteHomeView {

    companion object {
        /**
         * The page is stored only when non-null, so a missing key reads back as null in
         * initialPage.
         */
        fun create(initialPage: RouteHomePage?): RouteHomeFragment {
            return RouteHomeFragment().apply {
                arguments = Bundle().apply {
                    if (initialPage != null) putSerializable(PAGE_KEY, initialPage)
                }
            }
        }

        private const val PAGE_KEY = "ARGUMENT_PAGE"
    }

    /**
     * View-scoped: set in onViewCreated and cleared in onDestroyView, so the !! uses below hold
     * only between those two calls.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var pagerAdapter: RouteHomePagerAdapter? = null
    private var helpButton: ImageButton? = null

    /**
     * Read once from the arguments; null if create got null or the fragment has no arguments.
     */
    val initialPage: RouteHomePage? by lazy {
        arguments?.getSerializable(PAGE_KEY) as? RouteHomePage
    }
    private val tabConfigurator =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(tab, position)
        }
    /**
     * Only selections matter; scroll events are ignored.
     */
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // do nothing
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }

            // Fires for swipes, tab clicks routed through the mediator and selectTab, reporting
            // the position to the presenter.
            override fun onPageSelected(position: Int) {
                presenter.selectPage(position)
            }
        }
    /**
     * The title comes from the presenter for the page at this tab's position; it needs
     * pagerAdapter, so it runs only while the view exists.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val page = pagerAdapter!!.getPageAt(position)
        tab.text = presenter.getTabTitle(page)
    }

    private fun onHelpClick(view: View) {
        presenter.openPrimaryScreen()
    }

    private fun onMessagesClick(view: View) {
        presenter.openSecondaryScreen()
    }

    override val presenter: RouteHomePresenter by moxyPresenter { presenterProvider.get() }

    private val binding: RouteHomeFragmentBinding by viewBinding(RouteHomeFragmentBinding::inflate)

    /**
     * The listener is removed while the adapter swaps pages, so selection changes caused by the
     * swap are not reported to presenter.selectPage.
     */
    override fun showPages(pages: List<RouteHomePage>) {
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        pagerAdapter!!.setPages(pages)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        return binding.root
    }

    override fun refreshActivityBar(
        showHelpButton: Boolean,
        showUnreadMessages: Boolean,
    ) {
        // Refresh and filter buttons are always hidden and messages always shown; only the badge
        // and the help button follow the arguments.
        binding.bar.setRefreshButtonVisibility(false)
        binding.bar.setMessagesButtonVisibility(true)
        binding.bar.setNewMessagesBadge(showUnreadMessages)
        binding.bar.setFilterButtonVisibility(false)
        binding.bar.setShouldShowFilterButton(false)
        helpButton?.setVisibleOrGone(showHelpButton)
    }

    /**
     * Detaching the adapter and nulling these fields releases objects tied to the destroyed view;
     * a new set is built on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // clear toolbar buttons
        helpButton?.let { binding.bar.removeView(it) }
        helpButton = null

        // Dispose pager
        binding.pager.adapter = null
        pagerAdapter = null

        // Dispose mediator
        tabMediator = null
    }

    /**
     * Jumps without animation; onPageSelected still reports the change if the listener is
     * registered.
     */
    override fun selectTab(position: Int) {
        binding.pager.setCurrentItem(position, false)
    }

    override fun setTitle(title: CharSequence) {
        binding.bar.setTitle(title)
    }

    /**
     * Requires onViewCreated to have run, because tabMediator is non-null only after it.
     */
    override fun onStart() {
        // Add listener
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        // Bind pager and tabs
        tabMediator!!.attach()

        super.onStart()
    }

    /**
     * Mirrors onStart, so the tabs and the listener are bound only while the fragment is started.
     */
    override fun onStop() {
        // Unbind pager and tabs
        tabMediator!!.detach()

        // Remove listener
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Each page gets a fresh fragment; the when covers every RouteHomePage entry, so a new
            // entry needs a branch here.
            pagerAdapter =
                RouteHomePagerAdapter(this@RouteHomeFragment) { page ->
                    when (page) {
                        RouteHomePage.CONTRACT_ROUTE ->
                            RouteDetailsFragment()

                        RouteHomePage.HANGING_ACTIVE_ORDERS ->
                            ActiveOrdersListFragment.newInstance(true)

                        RouteHomePage.COMPLETED_ORDERS ->
                            CompletedOrdersListFragment.create()
                    }
                }

            // attach tabLayout and viewPager to each other
            tabMediator =
                TabLayoutMediator(
                    indicator,
                    pager,
                    true,
                    true,
                    tabConfigurator,
                )
            // The adapter must be set before attach in onStart, since the mediator reads the
            // pager's adapter when attaching; autoRefresh is true, so tabs rebuild when setPages
            // changes the data.
            pager.adapter = pagerAdapter
            // The pager does not save or restore its own state; after recreation the current page
            // comes from what the presenter pushes.
            pager.isSaveEnabled = false
            // With the three RouteHomePage entries, a limit of 3 keeps every page's fragment alive
            // once created.
            pager.offscreenPageLimit = 3
            pager.installAxisLockOnPager()

            // setup tabLayout
            indicator.tabMode = TabLayout.MODE_SCROLLABLE
            indicator.setSelectedTabIndicatorColor(requireContext().getColorCompat(R.color.primary))
            indicator.setTabTextColors(requireContext().getColorCompat(R.color.text_primary), requireContext().getColorCompat(R.color.text_primary))

            // create help button
            helpButton?.let { bar.removeView(it) }
            // Any earlier help button is removed first, so the bar holds at most one.
            helpButton = bar.createToolbarButton(
                R.drawable.ic_help,
                R.color.gray_100,
            ) { onHelpClick(it) }

            // setup action listeners
            bar.setOnMessagesClickListener { onMessagesClick(it) }
        }
    }


}
