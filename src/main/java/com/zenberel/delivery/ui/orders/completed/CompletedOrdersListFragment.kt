/*
 * Shows the list of completed orders and passes user actions to a Moxy presenter: item, retry and
 * contract taps, pull-to-refresh, and scrolling near the list's end. The presenter answers through
 * the view methods here, which show items, an empty message, errors or refresh labels. The
 * RecyclerView sits inside a pull-to-refresh wrapper, and onViewCreated must give it the adapter,
 * layout manager and listeners before any items arrive. The items state and the empty-message
 * state hide each other, so the latest call decides what the screen shows.
 */
package com.zenberel.delivery.ui.orders.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompletedOrdersListBinding
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.utils.KeyboardUtils
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import io.intercom.android.sdk.views.EndlessRecyclerScrollListener
import io.intercom.android.sdk.views.EndlessScrollListener
import my.delivery.R
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.Screens

class CompletedOrdersListFragment :
    BaseMoxyFragment<CompletedOrdersListPresenter>(),
    CompletedOrdersListView,
    OrderPageProvider {
    /**
     * The adapter is built with the fragment, not the view, so it lives across view recreations.
     * Its lambdas read presenter only when a click fires, so it does not matter that the presenter
     * is not resolved at construction time.
     */
    private val adapter = OrdersAdapter(
        onItemClicked = { presenter.onOrderClicked(it) },
        onRetryClicked = { presenter.onPageRetry() },
        onContractClicked = { presenter.onContractClicked(it) },
    )

    private val bindingDelegate = viewBinding(CompletedOrdersListBinding::inflate)
    override val screen: Screen
        get() = Screens.COMPLETED_ORDERS
    override val orderPage: OrderPage
        get() = OrderPage.COMPLETED

    private val presenterDelegate = moxyPresenter {
        presenterProvider.get()
    }

    override val presenter: CompletedOrdersListPresenter by presenterDelegate

    private val binding: CompletedOrdersListBinding by bindingDelegate

    /**
     * The list is the wrapper's refreshable view and is read through the binding on every access,
     * so it is only valid while the fragment's view exists.
     */
    private val recyclerView: RecyclerView
        get() = binding.pullToRefresh.refreshableView

    /**
     * This is the opposite of showEmptyMessage: the message is hidden and the refresh container is
     * made visible again.
     */
    override fun showItems(items: List<ViewTypedAdapter>) {
        binding.message.visibility = View.GONE
        adapter.setItems(items)

        binding.pullToRefresh.setVisibleOrInvisible(true)
    }

    override fun showEmptyMessage(emptyMessage: CharSequence) {
        binding.message.visibility = View.VISIBLE
        binding.message.text = emptyMessage
        // Items are cleared so that old rows cannot reappear when a later showItems call makes the
        // list visible again.
        adapter.setItems(emptyList())

        binding.pullToRefresh.setVisibleOrInvisible(false)
    }

    /**
     * Ending the refresh here keeps the spinner from running forever after a pull that could not
     * reach the network.
     */
    override fun showNoInternet() {
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.pullToRefresh.onRefreshComplete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onPause() {
        super.onPause()
        presenter.onEmptyStateClicked()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackCompletedScreenOpened()
    }

    override fun onStart() {
        super.onStart()
        // This resets a refresh indicator that may still be running from before the fragment was
        // stopped.
        binding.pullToRefresh.onRefreshComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        // With PREVENT_WHEN_EMPTY, the saved scroll position is applied only once the adapter has
        // items, meaning after the presenter's first showItems call.
        recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = lm

        binding.pullToRefresh.setOnRefreshListener {
            presenter.onManualUpdate()
        }

        // When scrolling nears the end, the listener calls onLoadMore, and loadNextPageIfEmpty
        // leaves it to the presenter whether a page is fetched. The overscroll colour hook does
        // nothing.
        recyclerView.addOnScrollListener(
            EndlessRecyclerScrollListener(
                lm,
                object : EndlessScrollListener {
                    override fun onLoadMore() {
                        presenter.loadNextPageIfEmpty()
                    }

                    override fun setOverScrollColour() {
                    }
                }
            )
        )
    }

    /**
     * The refresh is ended before the dialog opens, so the spinner does not stay behind the alert.
     */
    override fun showError(errorMessage: String) {
        binding.pullToRefresh.onRefreshComplete()
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            title = getString(R.string.error),
            message = errorMessage
        )
    }

    override fun showUpdatedMessage(completeMessage: String) {
        binding.pullToRefresh.setRefreshCompleteLabel(completeMessage)
        binding.pullToRefresh.showSuccessMessage()
    }

    /**
     * The label is set only for the pull-down-to-refresh mode.
     */
    override fun showLastUpdateText(lastUpdateDate: String) {
        binding.pullToRefresh.let {
            it.setLastUpdateLabel(
                lastUpdateDate,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH,
            )
        }
    }

    companion object {
        fun create(): CompletedOrdersListFragment =
            CompletedOrdersListFragment()
    }
}
