/*
 * Shows either available orders or only batches as a pull-to-refresh list, depending on the mode
 * stored in the arguments. A Moxy presenter drives the screen. Taps, selections, pull-to-refresh
 * and empty-state buttons are forwarded to the presenter. The presenter calls back through the
 * view methods to show items, an empty-state overlay, errors or refresh labels, or to open other
 * screens. Lifecycle callbacks start and stop background updates, refresh once when
 * LocationPermissions.isVisible() turns true, and a screen wake lock is held or released on the
 * presenter's request.
 */
package com.zenberel.delivery.ui.orders.available.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvailableOrdersListBinding as AvailableOrdersListFragmentBinding
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.zenberel.utils.KeyboardUtils as KeyboardUtils2
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.screens.OrderBatchesScreens
import ru.mibetec.model.analytics.screens.OrdersScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.local.RefreshId

class AvailableOrdersListFragment : BaseMoxyFragment<AvailableOrdersListPresenter>(), AvailableOrdersListView, OrderPageProvider {

    /**
     * Read lazily because the arguments are only needed once the screen or orderPage is queried.
     * requireArguments throws if there is no bundle, and the cast throws if MODE_KEY is absent, so
     * the fragment must come from newInstance.
     */
    val mode by lazy { requireArguments().getSerializable(MODE_KEY) as OrderListItemsMode }
    /**
     * Built with the fragment, but each lambda reads presenter only when the user taps or selects
     * an item, which happens after the view exists.
     */
    private val adapter =
        OrdersAdapter(
            orderClickListener = { orderId ->
                presenter.onOrderClicked(orderId)
            },
            selectOrderListener = { orderId ->
                presenter.selectOrder(orderId)
            },
            batchClickListener = { batchId ->
                presenter.onBatchItemClicked(batchId)
            },
            selectBatchListener = { batchId ->
                presenter.selectOrderBatch(batchId)
            },
        )
    private val binding by viewBinding(AvailableOrdersListFragmentBinding::inflate)

    /**
     * Moxy builds the presenter through this factory and keeps it across configuration changes.
     */
    override val presenter: AvailableOrdersListPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * A getter rather than a stored field, so it always resolves against the binding in use at the
     * time of the call.
     */
    private val recyclerView: RecyclerView
        get() = binding.pullToRefreshRecyclerView.refreshableView

    /**
     * The when has no else, so it covers every OrderListItemsMode value: MIXED maps to the
     * available-orders screen and ONLY_BATCHES to the available-batches screen.
     */
    override val screen: Screen
        get() = when (mode) {
            OrderListItemsMode.MIXED -> OrdersScreens.availableOrders
            OrderListItemsMode.ONLY_BATCHES -> OrderBatchesScreens.availableBatches
        }

    /**
     * Same two-way mode mapping as screen, exposed for OrderPageProvider.
     */
    override val orderPage: OrderPage
        get() = when (mode) {
            OrderListItemsMode.MIXED -> OrderPage.AVAILABLE_ORDERS
            OrderListItemsMode.ONLY_BATCHES -> OrderPage.AVAILABLE_BATCHES
        }

    /**
     * The inflater and container are ignored; the view comes from the binding delegate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The last recorded value of LocationPermissions.isVisible(). onStart overwrites it, and
     * onResume compares against it so that the list refreshes only on a false-to-true change.
     */
    private var locationGranted = LocationPermissions.isVisible()
    /**
     * Created on first access, which needs an attached context. Because it is not reference
     * counted, one release undoes any number of acquires.
     */
    private val screenWakeLock by lazy {
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "availableOrders:screen").apply {
            setReferenceCounted(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the startBackgroundUpdates call in onResume, so updates run only while the
        // fragment is resumed.
        presenter.stopBackgroundUpdates()
    }

    override fun onResume() {
        super.onResume()
        // For example, isVisible() is false at onStart, a permission dialog pauses the fragment,
        // and on return it is true. The flag then becomes true and the list refreshes once; later
        // resumes skip this.
        if (LocationPermissions.isVisible() && !locationGranted) {
            locationGranted = true
            presenter.refreshList()
        }
        // Runs on every resume, after any refresh triggered just above.
        presenter.startBackgroundUpdates()
    }

    override fun onStart() {
        super.onStart()
        // A change that happened while the fragment was stopped is recorded here, so the following
        // onResume does not refresh for it.
        locationGranted = LocationPermissions.isVisible()

        // Resets the pull-to-refresh widget's refreshing state each time the fragment starts.
        binding.pullToRefreshRecyclerView.onRefreshComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            adapter = this@AvailableOrdersListFragment.adapter
            // AndroidX defers restoring the scroll position until the adapter has items, so an
            // empty list does not consume the saved state.
            this.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            addItemDecoration(this@AvailableOrdersListFragment.adapter.createItemDecoration(view.context))
            layoutManager = LinearLayoutManager(this@AvailableOrdersListFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        // The outcome comes back through displayUpdateCompleteMessage, displayUpdateError or
        // displayNoInternetError, each of which updates this widget.
        binding.pullToRefreshRecyclerView.setOnRefreshListener {
            presenter.onPullToRefresh()
        }
    }

    override fun openBalanceInstructions(url: String) {
        WebViewActivity.start(requireContext(), url, getString(R.string.instruction), getString(R.string.error_unknown))
    }

    override fun proposeLocationPermission() {
        // The callback does nothing; any resulting change in LocationPermissions.isVisible() is
        // picked up by the check in onResume.
        LocationPermissions.showPermissionDialog(requireActivity()) {}
    }

    /**
     * Only shows a dialog; unlike displayUpdateError, it leaves the pull-to-refresh widget
     * untouched.
     */
    override fun displayWorkingStatusError(errorMessage: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            title = getString(R.string.error),
            message = errorMessage
        )
    }

    /**
     * Hides the empty-state overlay and turns pull-to-refresh back on, since displayEmptyState may have
     * disabled it.
     */
    override fun displayItems(items: List<ViewTypedAdapter>) {
        binding.messageContainer.visibility = View.GONE
        adapter.setItems(items)
        binding.pullToRefreshRecyclerView.isPullToRefreshEnabled = true
    }

    override fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun openOrderFilters() {
        val filterSelectionFragment = OrderFiltersSelectionFragment.newInstance(true)
        // Shown as a child dialog under the tag "filters_selection".
        filterSelectionFragment.show(childFragmentManager, "filters_selection")
    }

    override fun openOrderBatchDetails(orderBatchId: Long, refreshId: RefreshId?) {
        OrderBatchDetailsActivity.start(requireContext(), orderBatchId, refreshId)
    }

    override fun openTopUp() {
        TopUpBalanceActivity.start(requireContext(), TopUpEvents.Source.ORDERS)
    }

    override fun displayEmptyState(emptyState: AvailableOrdersEmptyState) {
        binding.messageContainer.visibility = View.VISIBLE
        // Clearing the adapter leaves the overlay as the only content. displayItems later hides
        // the overlay and re-enables pull-to-refresh.
        adapter.setItems(emptyList())
        binding.pullToRefreshRecyclerView.isPullToRefreshEnabled = emptyState.isPullToRefreshEnabled
        binding.messageHeaderView.setTextOrGone(emptyState.title)
        binding.messageView.setTextOrGone(emptyState.message)
        binding.loadingIndicator.setVisibleOrGone(emptyState.isLoadingIndicatorVisible)
        // With no button the action view is hidden, so a listener left from an earlier state
        // cannot be tapped.
        if (emptyState.button == null) {
            binding.messageActionButton.visibility = View.GONE
        } else {
            binding.messageActionButton.visibility = View.VISIBLE
            binding.messageActionButton.setText(emptyState.button.title)
            // The listener is replaced on every call and captures this state's button type, so a
            // tap reports the type of the most recently shown empty state.
            binding.messageActionButton.setOnClickListener { presenter.onButtonClicked(emptyState.button.type) }
        }
    }

    override fun openOrderDetails(orderId: String, refreshId: RefreshId?) {
        val intent = OrderDetailsActivity.createListIntentWithRefresh(requireContext(), orderId, refreshId)
        requireContext().startActivity(intent)
    }

    /**
     * Ends the refresh and hides the keyboard without showing any dialog.
     */
    override fun displayNoInternetError() {
        KeyboardUtils2.hideKeyboard(requireActivity())
        binding.pullToRefreshRecyclerView.onRefreshComplete()
    }

    override fun displayUpdateError(errorMessage: String) {
        // Ends the refresh animation before the error dialog appears.
        binding.pullToRefreshRecyclerView.onRefreshComplete()
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            title = getString(R.string.error),
            message = errorMessage
        )
    }

    /**
     * Unlike the error paths, this marks completion with setRefreshComplete(true) and a custom
     * label instead of onRefreshComplete. The label is set first.
     */
    override fun displayUpdateCompleteMessage(completeMessage: String) {
        binding.pullToRefreshRecyclerView.setRefreshCompleteLabel(completeMessage)
        binding.pullToRefreshRecyclerView.setRefreshComplete(true)
    }

    /**
     * Keeps the screen on. 30 * 60 * 1000 = 1,800,000 ms, so the lock lapses by itself after half
     * an hour even if disableKeepScreenOn is never called. The isHeld check means a call while the lock is
     * held does not restart that timeout.
     */
    override fun enableKeepScreenOn() {
        // держим экран включенным
        if (!screenWakeLock.isHeld) {
            // ограничение в полчаса
            screenWakeLock.acquire((30 * 60 * 1000).toLong())
        }
    }

    /**
     * Undoes enableKeepScreenOn. The isHeld check makes the call a no-op when nothing is held. Reading
     * the lazy property here still creates the lock.
     */
    override fun disableKeepScreenOn() {
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    override fun openNotificationSettings() {
        NotificationSettingsActivity.start(requireContext())
    }

    override fun displayLastUpdateDate(lastUpdateDate: String) {
        // The label applies only to the pull-down refresh mode.
        binding.pullToRefreshRecyclerView.setLastUpdatedLabel(
            lastUpdateDate,
            PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH
        )
    }

    companion object {
        private const val MODE_KEY = "mode"

        /**
         * The only place MODE_KEY is written; the mode property reads it back.
         */
        fun newInstance(mode: OrderListItemsMode) = AvailableOrdersListFragment().apply {
            arguments = Bundle().apply { putSerializable(MODE_KEY, mode) }
        }
    }
}
