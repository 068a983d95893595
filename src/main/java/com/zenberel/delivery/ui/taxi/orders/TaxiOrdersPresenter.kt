/*
 * Keeps the selected page index and drives the orders view's title, tab text and messages badge,
 * and it navigates to help and support through the router. On each attach it selects the stored
 * page and subscribes to active orders to refresh the active tab title. It also seeds the unread
 * count and registers a notifications listener. The Rx subscription is disposed on detach, and the
 * listener is removed in onDetachView.
 */
package com.zenberel.delivery.ui.taxi.orders

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.taking.home.OrderPage
import my.delivery.R
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.order_list.OrderListProvider
import kotlin.properties.Delegates

class TaxiOrdersPresenter(
    initialOrderPage: OrderPage?,
    private val router: Router,
    private val screenFactoryContract: ScreenFactory,
    private val orderListItemsProvider: OrderListProvider,
    private val strings: Strings,
    private val list: NotificationsList,
) : BaseMoxyPresenter<TaxiOrdersView>() {

    /**
     * COMPLETED maps to 1 and anything else, including null, maps to 0, matching the pager's
     * positions.
     */
    private var currentPage = if (initialOrderPage == OrderPage.COMPLETED) 1 else 0

    /**
     * The observable delegate calls the view on every assignment, even when the count is
     * unchanged. A count of 3 shows the badge, and 0 hides it.
     */
    private var unreadNotificationsCount by Delegates.observable(0) { _, _, count ->
        viewState.showNewMessagesBadge(count > 0)
    }

    /**
     * Only finished updates refresh the count. Start and failure events are ignored.
     */
    private val notificationsListener = object : Updatable.UpdateListener {
        override fun onUpdated(updatable: Updatable) {
            unreadNotificationsCount = list.unreadNotificationsCount
        }

        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateFailed(updatable: Updatable, error: ApiErrorCode) {
        }
    }

    override fun onFirstViewAttach() {
        viewState.setTitle(strings.getString(R.string.activity_title_orders))
    }

    override fun onAttachView(view: TaxiOrdersView) {
        viewState.selectPage(currentPage)

        refreshTabTitle()

        orderListItemsProvider
            .observeActiveItemsState()
            .observeOnUi()
            .subscribe {
                refreshTabTitle()
            }
            .disposeOnDetach()

        // The count is seeded before listening, so the badge is right without waiting for the next
        // update.
        unreadNotificationsCount = list.unreadNotificationsCount
        list.addOnUpdateListener(notificationsListener)
    }

    override fun onDetachView(view: TaxiOrdersView) {
        list.removeOnUpdateListener(notificationsListener)
        super.onDetachView(view)
    }

    private fun refreshTabTitle() {
        // blockingFirst waits for the first emitted pair, and the size of its second element is
        // the active order count.
        val activeCount = orderListItemsProvider.observeActiveItemsState().blockingFirst().second.size

        // With 3 active orders the title becomes "(3) " plus the active tab name, highlighted.
        // With 0 it is the plain name, unhighlighted.
        val tabTitle = when (activeCount) {
            0 -> getTabTitle(OrderPage.ACTIVE)
            else -> "($activeCount) ${getTabTitle(OrderPage.ACTIVE)}"
        }
        viewState.setTabTitle(tabTitle, activeCount > 0)
    }

    fun getTabTitle(page: OrderPage): CharSequence {
        val tabName = when (page) {
            OrderPage.COMPLETED -> R.string.tab_completed
            OrderPage.ACTIVE -> R.string.tab_active
            else -> error("page $page is not supported")
        }
        return strings.getString(tabName)
    }

    fun openHelpScreen() {
        router.navigateTo(screenFactoryContract.helpScreen())
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    fun openSupportScreen() {
        router.navigateTo(screenFactoryContract.supportScreen())
    }
}
