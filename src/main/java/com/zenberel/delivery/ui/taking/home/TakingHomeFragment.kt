/*
 * Hosts a swipeable pager of order-list pages under a tab strip and toolbar, and serves as the
 * view for TakingHomePresenter. The presenter decides which pages exist and which is selected,
 * through showOrderPages and selectTab. The adapter builds each page's fragment from its
 * OrderPage, and the tab mediator gets each tab's title from the presenter. Swipes come back
 * through the page-change callback, which sets visibility hints, tracks analytics and reports the
 * position to the presenter. Pager adapter and mediator exist only between onViewCreated and
 * onDestroyView; the callback and mediator are attached only between onStart and onStop.
 */
package com.zenberel.delivery.ui.taking.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TakingHomeFragmentBinding
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import com.zenberel.utils.highlightTabTitle
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.installAxisLockOnPager
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.order_list.OrderListItemsMode

class TakingHomeFragment : BaseMoxyFragment<TakingHomePresenter>(), TakingHomeView {

    companion object Factory {
        /**
         * Stores startPage under ARGUMENT_PAGE only when it is non-null, so a null start page
         * makes initialPage read back as null.
         */
        fun createFragment(startPage: OrderPage?): TakingHomeFragment {
            return TakingHomeFragment().apply {
                arguments = Bundle().apply {
                    if (startPage != null) {
                        this.putSerializable("ARGUMENT_PAGE", startPage)
                    }
                }
            }
        }
    }

    private var helpButton: ImageButton? = null
    private var pagerAdapter: TakingHomePagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * The mediator calls this once per tab whenever tabs are rebuilt. It dereferences
     * pagerAdapter, so it must not run after onDestroyView.
     */
    private val tabConfigurator = TabLayoutMediator.TabConfigurationStrategy { tabItem, position ->
        val pageType = pagerAdapter!!.getPageAt(position)
        tabItem.text = presenter.getTabTitle(pageType)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* do nothing */ }
        override fun onPageScrollStateChanged(state: Int) { /* do nothing */ }
        // This fires for user swipes and for programmatic changes made while the callback is
        // registered. showOrderPages and selectTab unregister it around their own changes, so
        // those changes do not echo back to the presenter.
        override fun onPageSelected(position: Int) {
            // Mark only the selected page as visible to its fragment
            for (i in 0 until pagerAdapter!!.itemCount) {
                pagerAdapter!!.getFragmentAt(i).userVisibleHint = i == position
            }
            // Only BaseFragment pages with an analytics screen are tracked.
            val screen = (pagerAdapter!!.getFragmentAt(position) as? BaseFragment)?.screen as? ru.mibetec.model.analytics.screens.Screen
            if (screen != null) {
                Analytics.trackScreen(screen)
            }

            presenter.selectPage(position)
        }
    }

    val initialPage: OrderPage? by lazy {
        // This is null when createFragment got no page or the stored value is not an OrderPage. It
        // is read once, on first access.
        arguments?.getSerializable("ARGUMENT_PAGE") as? OrderPage
    }

    private val binding by viewBinding(TakingHomeFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The when covers every OrderPage value and creates a new fragment per page, so a new enum
        // value needs a branch here.
        pagerAdapter = TakingHomePagerAdapter(this) { page ->
            when (page) {
                OrderPage.AVAILABLE_ORDERS -> AvailableOrdersFragment.newInstance()
                OrderPage.AVAILABLE_BATCHES -> AvailableOrdersListFragment.newInstance(OrderListItemsMode.ONLY_BATCHES)
                OrderPage.ACTIVE -> ActiveOrdersListFragment.newInstance()
                OrderPage.COMPLETED -> CompletedOrdersListFragment.create()
            }
        }

        // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter's data
        // changes, so setPages also updates the tab strip. The mediator has no effect until attach
        // runs in onStart.
        tabLayoutMediator = TabLayoutMediator(binding.indicator, binding.pager, true, true, tabConfigurator)
        binding.pager.adapter = pagerAdapter

        // The pager neither saves nor restores its own current item, which leaves page selection
        // to the presenter through selectTab.
        binding.pager.isSaveEnabled = false
        // With all four pages present, a limit of 3 on each side keeps every page fragment alive
        // from any position.
        binding.pager.offscreenPageLimit = 3
        binding.pager.installAxisLockOnPager()

        binding.indicator.tabMode = TabLayout.MODE_SCROLLABLE
        binding.indicator.setSelectedTabIndicatorColor(getColor(R.color.primary))
        // Selected and unselected tabs use the same text color, so selection is shown by the
        // indicator and by highlightTabTitle.
        binding.indicator.setTabTextColors(getColor(R.color.text_primary), getColor(R.color.text_primary))

        // Remove a help button left from a previous view before adding a new one
        if (helpButton != null) {
            binding.bar.removeView(helpButton!!)
        }
        helpButton = binding.bar.createToolbarButton(R.drawable.ic_help, R.color.gray_100) {
            onHelpClick()
        }

        binding.bar.setOnMessagesClickListener { onMessagesClick() }
        binding.editBar.visibility = View.GONE
        binding.editBar.elevation = binding.indicator.elevation
        binding.archiveButton.setOnClickListener {
            onFilterClick()
        }
    }

    override fun onStart() {
        // The callback is registered before the mediator attaches, and onStop undoes both in
        // reverse order. The !! here relies on onViewCreated having already run.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        tabLayoutMediator!!.detach()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (helpButton != null) {
            binding.bar.removeView(helpButton!!)
        }

        helpButton = null
        // The adapter is detached from the pager before the references are dropped. Until the next
        // onViewCreated, any path that uses pagerAdapter!! or tabLayoutMediator!! throws.
        binding.pager.adapter = null
        pagerAdapter = null
        tabLayoutMediator = null
    }
    override val presenter: TakingHomePresenter by moxyPresenter { presenterProvider.get() }

    override fun onBackPressed(): Boolean {
        // The presenter alone decides whether the back press was handled.
        return presenter.handleBackPressed()
    }

    override fun showOrderPages(types: List<OrderPage>) {
        // Unregistering around setPages keeps a selection change caused by replacing the pages
        // from reaching analytics or presenter.selectPage.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        pagerAdapter!!.setPages(types)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun setCreateButtonEnabled(enabled: Boolean) {
        // This blocks only swiping by the user; selectTab can still change the page in code.
        binding.pager.isUserInputEnabled = enabled
    }

    override fun selectTab(position: Int, smoothScroll: Boolean) {
        // This uses the same bracketing as showOrderPages: a selection the presenter asked for is
        // not reported back to it or tracked as a screen view.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.setCurrentItem(position, smoothScroll)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun showFilterAndBadge(showFilter: Boolean, showHelp: Boolean, showBadge: Boolean) {
        // Refresh is always hidden and messages are always shown here; only the filter, badge and
        // help visibility depend on the arguments.
        binding.bar.setRefreshButtonVisibility(false)
        binding.bar.setMessagesButtonVisibility(true)
        binding.bar.setNewMessagesBadge(showBadge)
        binding.bar.setFilterButtonVisibility(showFilter)
        binding.bar.setShouldShowFilterButton(showFilter)
        // The help button exists only between onViewCreated and onDestroyView, so outside that
        // window showHelp has no effect.
        if (helpButton != null) {
            helpButton!!.setVisibleOrGone(showHelp)
        }
    }

    override fun setTitle(title: CharSequence) {
        binding.bar.setTitle(title)
    }

    override fun setActiveTabTitle(title: CharSequence?, highlight: Boolean) {
        // If the ACTIVE page's index is outside the tab range, getTabAt returns null and the title
        // stays unchanged.
        val tab = binding.indicator.getTabAt(pagerAdapter!!.indexOfPage(OrderPage.ACTIVE))
        if (tab != null) {
            tab.highlightTabTitle(requireContext(), title.toString(), highlight)
        }
    }

    override fun setToolbarMode(mode: ToolbarMode) {
        // Edit bar is shown in EDIT mode, the regular bar in IDLE mode
        binding.editBar.setVisibleOrGone(mode == ToolbarMode.EDIT)
        // A mode other than EDIT or IDLE hides both bars.
        binding.bar.setVisibleOrGone(mode == ToolbarMode.IDLE)
    }

    /**
     * Help, messages and archive clicks are passed to the presenter with no local handling.
     */
    private fun onHelpClick() {
        presenter.openPrimaryScreen()
    }

    private fun onMessagesClick() {
        presenter.openSecondaryScreen()
    }

    private fun onFilterClick() {
        presenter.applySelectedOrders()
    }
}
