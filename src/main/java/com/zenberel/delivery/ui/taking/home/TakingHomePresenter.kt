/*
 * Drives the order tabs screen: which pages the courier sees, which one is selected, the toolbar
 * mode, the filter and badge, and the active tab title. Changes to the courier, the selection mode
 * and the active items arrive through subscriptions made on attach and end in viewState calls. The
 * page list and the selected page are observable properties, so assigning either one updates the
 * view. Notification updates and pushes refresh the filter and badge through listeners that are
 * added on attach and removed on detach.
 */
package com.zenberel.delivery.ui.taking.home

import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import navigation.Router
import schedulers.Schedulers
import kotlin.properties.Delegates
import my.delivery.R
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.appconfig.server.local.OrderBatchesListVisibilityMode
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.order_list.OrderListProvider

class TakingHomePresenter(
    private val appConfigProvider: AppConfigSource,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val orderListItemsProvider: OrderListProvider,
    private val courierProvider: CourierProvider,
    private val orderSelectionProvider: OrderSelectionProvider,
    private val notificationsList: NotificationsList,
    private val initialOrderPage: OrderPage?,
    private val screenFactory: TakingHomeScreenFactory,
    private val router: Router,
    private val strings: Strings,
) : BaseMoxyPresenter<TakingHomeView>(), AvailableOrdersFragment.VisibilityListener {

    /**
     * Declared before visibleOrderPage because that property's initial value is picked from this
     * list; the view is told only when the new list differs from the old one.
     */
    private var visibleOrderPages: List<OrderPage> by Delegates.observable(buildVisiblePages(courierProvider.courier)) { _, old, new ->
        if (old != new) {
            viewState.showOrderPages(new)
        }
    }

    /**
     * Every assignment, even of the same page, recomputes the toolbar mode.
     */
    private var visibleOrderPage: OrderPage by Delegates.observable(chooseInitialPage(visibleOrderPages)) { _, _, _ ->
        updateToolbarMode()
    }

    private var orderSelectionMode by Delegates.observable(orderSelectionProvider.mode) { _, _, _ ->
        updateToolbarMode()
    }

    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
            // no-op
        }

        override fun onUpdated(updatable: Updatable) {
            // The filter and badge are refreshed on every update, so the badge goes once nothing
            // is unread.
            updateFilterState()
        }

        override fun onUpdateFailed(updatable: Updatable, errorCode: ApiErrorCode) {
            // no-op
        }
    }

    private val pushHandlerListener = object : GlobalPushHandlerContract.PushCallback {
        override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            // Posted to the scheduler instead of running synchronously
            Schedulers.mainThread().scheduleDirect {
                updateFilterState()
            }
            // The same action is returned for every push; the callback only schedules a refresh.
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    override fun onAttachView(view: TakingHomeView) {
        // Each subscription is disposed on detach, so a reattached view gets new subscriptions,
        // not extra ones.
        orderSelectionProvider.modeObservable.observeOnUi().subscribe { mode ->
                orderSelectionMode = mode
            }.disposeOnDetach()
        courierProvider.observeCourier().observeOnUi().subscribe {
                updateViewState()
            }.disposeOnDetach()
        orderListItemsProvider.observeActiveItemsState().observeOnUi().subscribe {
                updateActiveTabTitle()
            }.disposeOnDetach()
        // The state is rebuilt first so the tab index passed to selectTab matches the current page
        // list.
        updateViewState()
        viewState.selectTab(getVisibleOrderPageIndex(), animate = false)

        notificationsList.addOnUpdateListener(updatableListener)
        globalPushHandler.addCallback(pushHandlerListener)
    }

    override fun onDetachView(view: TakingHomeView) {
        super.onDetachView(view)
        // Removes the listeners added at the end of onAttachView, pairing each registration with
        // one removal.
        notificationsList.removeOnUpdateListener(updatableListener)
        globalPushHandler.removeCallback(pushHandlerListener)
    }

    override fun onFirstViewAttach() {
        viewState.setTitle(strings.getString(R.string.activity_title_orders))
        viewState.showOrderPages(visibleOrderPages)
    }

    private fun updateViewState() {
        refreshVisiblePages()
        updateFilterState()
        updateToolbarMode()
        updateActiveTabTitle()
    }

    private fun updateActiveTabTitle() {
        // Takes the first value of the active-items stream; the size of its second component is
        // the count shown.
        val activeItemsCount = orderListItemsProvider.observeActiveItemsState().blockingFirst().second.size
        // Example: 3 active items give "(3) " before the tab name and hasItems true; with none,
        // the plain name is shown.
        val activeItemsTitle = if (activeItemsCount == 0) {
            getTabTitle(OrderPage.ACTIVE)
        } else {
            "($activeItemsCount) ${getTabTitle(OrderPage.ACTIVE)}"
        }
        viewState.setActiveTabTitle(activeItemsTitle, activeItemsCount > 0)
    }

    private fun updateFilterState() {
        // The filter shows only with server filter logic on and the available-orders page
        // selected; the badge shows while any notification is unread.
        viewState.showFilterAndBadge(
            isFilterVisible = appConfigProvider.serverConfig
                .isOrderFiltersLogicEnabled && visibleOrderPage == OrderPage.AVAILABLE_ORDERS,
            isFilterEnabled = true,
            isBadgeVisible = notificationsList.unreadNotificationsCount > 0,
        )
    }

    private fun updateToolbarMode() {
        // Switching to another tab returns the toolbar to IDLE even while selection mode stays on.
        val mode = if (orderSelectionMode.isSelectionMode && visibleOrderPage == OrderPage.AVAILABLE_ORDERS) ToolbarMode.EDIT else ToolbarMode.IDLE
        viewState.setToolbarMode(mode)
    }

    private fun refreshVisiblePages() {
        val visiblePage = visibleOrderPage
        visibleOrderPages = buildVisiblePages(courierProvider.courier)
        // Keeps the selected page if it is still visible, else takes the first; COMPLETED is
        // always present, so index 0 exists. Example: hiding available orders while on that tab
        // selects AVAILABLE_BATCHES if shown, else ACTIVE.
        visibleOrderPage = (visiblePage.takeIf { it in visibleOrderPages } ?: visibleOrderPages[0])
        viewState.selectTab(getVisibleOrderPageIndex())
    }

    private fun chooseInitialPage(visiblePages: List<OrderPage>): OrderPage {
        // An initial page counts only if visible; otherwise ACTIVE is preferred while the order
        // list is updating, then the first page.
        initialOrderPage?.takeIf { it in visiblePages }?.let { return@chooseInitialPage it }
        if (orderListItemsProvider.isUpdating() && OrderPage.ACTIVE in visiblePages) {
            return OrderPage.ACTIVE
        }
        return visiblePages[0]
    }

    /**
     * The page values in the resulting list are distinct.
     */
    private fun buildVisiblePages(courier: Courier?): List<OrderPage> {
        // Example: a courier with batches on and TWO_SEPARATE_LISTS gets AVAILABLE_ORDERS,
        // AVAILABLE_BATCHES, ACTIVE, COMPLETED; hiding available orders drops the first; no
        // courier leaves only COMPLETED.
        return buildList {
            if (courier != null) {
                val showBatches = courier.isBatchesEnabled && appConfigValues.orderBatchesListVisibilityMode == OrderBatchesListVisibilityMode.TWO_SEPARATE_LISTS
                if (courier.isAvailableOrdersHidden) {
                    if (showBatches) {
                        add(OrderPage.AVAILABLE_BATCHES)
                    }
                    add(OrderPage.ACTIVE)
                } else {
                    add(OrderPage.AVAILABLE_ORDERS)
                    if (showBatches) {
                        add(OrderPage.AVAILABLE_BATCHES)
                    }
                    add(OrderPage.ACTIVE)
                }
            }
            add(OrderPage.COMPLETED)
        }
    }

    private fun getVisibleOrderPageIndex(): Int {
        // Each assignment of visibleOrderPage picks a page from visibleOrderPages, so the index is
        // found.
        return visibleOrderPages.indexOf(visibleOrderPage)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The create button is enabled only while the available-orders view reports itself hidden.
        viewState.setCreateButtonEnabled(!visible)
    }

    fun selectPage(position: Int) {
        visibleOrderPage = visibleOrderPages[position]
    }

    fun openPrimaryScreen() {
        router.navigateTo(screenFactory.primaryScreen())
    }

    fun openSecondaryScreen() {
        router.navigateTo(screenFactory.secondaryScreen())
    }

    fun applySelectedOrders() {
        val newItems = orderSelectionProvider.selectedItems
        // Hands the current selection to the order list provider as its new items.
        orderListItemsProvider.setItems(newItems)
    }

    fun handleBackPressed(): Boolean {
        // In selection mode, back only clears the selection instead of leaving the screen; the
        // press is always reported as handled.
        if (orderSelectionMode.isSelectionMode) {
            orderSelectionProvider.clearSelection()
        } else {
            router.exit()
        }
        return true
    }

    fun getTabTitle(page: OrderPage): CharSequence {
        val titleResId = when (page) {
            OrderPage.AVAILABLE_ORDERS -> R.string.tab_available
            OrderPage.AVAILABLE_BATCHES -> R.string.tab_available_batches
            OrderPage.ACTIVE -> R.string.tab_active
            OrderPage.COMPLETED -> R.string.tab_completed
        }
        return strings.getString(titleResId)
    }

    /**
     * Read on each access, so building the pages uses the current server config.
     */
    private val appConfigValues: AppServerConfig
        get() = appConfigProvider.serverConfig
}
