/*
 * Shows the list of active orders driven by a Moxy presenter, which pushes rows, an empty-state
 * message, errors and refresh labels into the view. Order taps, the unread count and
 * pull-to-refresh are forwarded back to the presenter. The presenter also switches a screen-bright
 * wake lock on and off, and screenLockWanted keeps that request across onStop and onStart. Create
 * the fragment through newInstance, because hideOrdersFromCurrentContract reads the arguments
 * bundle.
 */
package com.zenberel.delivery.ui.orders.active

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ActiveOrdersListBinding as ActiveOrdersListFragmentBinding
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.utils.KeyboardUtils
import com.zenberel.utils.pulltorefresh.PullToRefreshBase

import moxy.ktx.moxyPresenter

import my.delivery.R

import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ActiveOrdersScreen
import ru.mibetec.model.analytics.screens.Screen

/**
 * Фрагмент со списком активных заказов.
 */
class ActiveOrdersListFragment : BaseMoxyFragment<ActiveOrdersListPresenter>(), ActiveOrdersListView, OrderPageProvider {
    private val binding by viewBinding(ActiveOrdersListFragmentBinding::inflate)
    /**
     * Lazy and based on requireArguments, so it throws if the fragment was created without
     * arguments. It yields false when the key is absent.
     */
    val hideOrdersFromCurrentContract by lazy { requireArguments().getBoolean(EXTRA_HIDE_ORDERS_FROM_CURRENT_CONTRACT, false) }

    override val presenter: ActiveOrdersListPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Built on first use through requireContext, so it must not be touched before the fragment is
     * attached.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        (requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "activeOrders:screen"
        ).apply {
            // Not reference-counted, so one release frees the lock however many times
            // showScreenLock and onStart have acquired it.
            setReferenceCounted(false)
        }
    }

    /**
     * Records whether the presenter asked for the lock, so onStart acquires it again and onStop
     * releases it only while that request stands.
     */
    private var screenLockWanted = false

    /**
     * Created with the fragment, so it outlives any single view. Its callbacks reach the presenter
     * only once the presenter exists.
     */
    private val adapter = OrdersAdapter(
        selectionClickAction = { id -> presenter.onOrderSelected(id) },
        showUnreadCountAction = { count -> presenter.showNotificationCount(count) }
    )

    /**
     * Read through binding on each access, so it is usable only while the view exists.
     */
    private val recyclerView: RecyclerView
        get() = binding.pullToRefreshRecyclerView.refreshableView

    override fun showItems(items: List<ViewTypedAdapter>) {
        binding.message.isVisible = false
        adapter.setItems(items)
    }

    override fun showEmptyMessage(emptyMessage: CharSequence) {
        binding.message.isVisible = true
        binding.message.text = emptyMessage
        // Clears the rows so earlier orders don't stay visible under the message.
        adapter.setItems(emptyList())
    }

    override val orderPage: OrderPage
        get() = OrderPage.ACTIVE
    override val screen: Screen
        get() = ActiveOrdersScreen

    override fun showOrder(orderId: String) {
        requireContext().startActivity(OrderDetailsActivity.createListIntent(requireContext(), orderId))
    }

    override fun showNoInternet() {
        KeyboardUtils.hideKeyboard(requireActivity())
        // Stops the refresh spinner, which would otherwise keep running after a refresh that
        // failed for lack of network.
        binding.pullToRefreshRecyclerView.finishRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Resets any refresh indicator left from before the fragment went to the background.
        binding.pullToRefreshRecyclerView.finishRefresh()
        // The timeout releases the lock by itself after MAX_WAKE_LOCK_TIME_MS, even if
        // hideScreenLock is never called.
        if (screenLockWanted && !screenWakeLock.isHeld) screenWakeLock.acquire(MAX_WAKE_LOCK_TIME_MS)
    }

    override fun onStop() {
        // Releases the lock while the fragment is hidden but leaves screenLockWanted set, so the
        // next onStart takes it again.
        if (screenLockWanted && screenWakeLock.isHeld) screenWakeLock.release()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so
        // it is not lost on an empty first pass.
        recyclerView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.addItemDecoration(adapter.createDecoration(view.context))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.pullToRefreshRecyclerView.setOnRefreshListener {
            presenter.onManualRefresh()
        }
    }

    override fun showError(errorMessage: String) {
        binding.pullToRefreshRecyclerView.finishRefresh()
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            title = getString(R.string.error),
            message = errorMessage
        )
    }

    override fun showUpdateMessage(completeMessage: String) {
        binding.pullToRefreshRecyclerView.setRefreshCompleteLabel(completeMessage)
        // The label is set first, so the completed state shows the new text.
        binding.pullToRefreshRecyclerView.isRefreshComplete = true
    }

    override fun showBadge(count: Long) {
        OrderBatchDetailsActivity.start(requireContext(), count, null)
    }

    override fun showScreenLock() {
        screenLockWanted = true
        if (!screenWakeLock.isHeld) screenWakeLock.acquire(MAX_WAKE_LOCK_TIME_MS)
    }

    override fun hideScreenLock() {
        screenLockWanted = false
        if (screenWakeLock.isHeld) screenWakeLock.release()
    }

    override fun showLastUpdate(lastUpdateDate: String) {
        binding.pullToRefreshRecyclerView.setLastUpdateLabel(lastUpdateDate, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)
    }

    companion object {

        private const val EXTRA_HIDE_ORDERS_FROM_CURRENT_CONTRACT =
            "hide_orders_from_current_contract"
        /**
         * 1_800_000 ms is 30 minutes.
         */
        private const val MAX_WAKE_LOCK_TIME_MS = 1_800_000L

        fun newInstance(
            hideOrdersFromCurrentContract: Boolean = false
        ): ActiveOrdersListFragment {
            val fragment = ActiveOrdersListFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(EXTRA_HIDE_ORDERS_FROM_CURRENT_CONTRACT, hideOrdersFromCurrentContract)
            }

            return fragment
        }
    }
}
