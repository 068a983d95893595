/*
 * Drives the route home screen: which tabs are shown, which tab is selected, whether the activity
 * bar shows an unread badge, and where the two navigation actions lead. The page list always holds
 * the route and completed pages, plus the active-orders page only when an order lies outside the
 * current detailed contract. Assigning a different list pushes it to the view through the
 * observable delegate. After attach, courier updates, notification updates and pushes refresh the
 * badge, while active-item changes rebuild the pages. The current page survives a rebuild if it is
 * still visible; otherwise it falls back to the first page.
 */
package com.zenberel.delivery.ui.contract.home

import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import navigation.Router
import kotlin.properties.Delegates
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.toContractId
import ru.mibetec.model.order_list.OrderListProvider

class RouteHomePresenter(
  private val initialPage: RouteHomePage?,
  private val orderListItemsProvider: OrderListProvider,
  private val contractProvider: ContractProvider,
  private val globalPushHandler: GlobalPushHandlerContract,
  private val courierProvider: CourierProvider,
  private val notificationsList: NotificationsList,
  private val screenFactory: RouteHomeScreenFactory,
  private val router: Router,
  private val strings: Strings
) : BaseMoxyPresenter<RouteHomeView>() {

  /**
   * For example, visible pages [CONTRACT_ROUTE, COMPLETED_ORDERS] with COMPLETED_ORDERS current
   * give index 1.
   */
  private val currentPageIndex: Int
    get() = visiblePages.indexOf(currentPage)

  /**
   * The initial value comes from createPages during construction and does not fire the observer;
   * later assignments reach the view only when the list actually differs.
   */
  private var visiblePages: List<RouteHomePage> by Delegates.observable(createPages()) { _, oldValue, newValue ->
    if (oldValue != newValue) {
      viewState.showPages(newValue)
    }
  }

  /**
   * Declared after visiblePages so that it can read it; visiblePages[0] is always CONTRACT_ROUTE,
   * because createPages puts that page first.
   */
  private var currentPage: RouteHomePage = when {
    initialPage == null || !visiblePages.contains(initialPage) -> visiblePages[0]
    else -> initialPage
  }

  private val unreadListener: Updatable.UpdateListener = object : Updatable.UpdateListener {
    override fun onUpdated(updatable: Updatable) {
      // Badges are refreshed on every update, so the badge goes once nothing is unread.
      refreshBadges()
    }

    override fun onUpdateStarted(updatable: Updatable) {
    }

    override fun onUpdateFailed(updatable: Updatable, error: ApiErrorCode) {
    }
  }

  private val pushListener: GlobalPushHandlerContract.PushCallback = object : GlobalPushHandlerContract.PushCallback {
    override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
      // The badge refresh is posted to the main-thread scheduler, and the callback returns
      // NO_ACTION without acting on the push itself.
      Schedulers.mainThread().scheduleDirect { refreshBadges() }
      return GlobalPushHandlerContract.Action.NO_ACTION
    }
  }

  fun getTabTitle(page: RouteHomePage): CharSequence {
    val titleResId = when (page) {
      RouteHomePage.CONTRACT_ROUTE -> R.string.tab_route
      RouteHomePage.HANGING_ACTIVE_ORDERS -> R.string.tab_active
      RouteHomePage.COMPLETED_ORDERS -> R.string.tab_completed
    }
    return strings.getString(titleResId)
  }

  /**
   * listOfNotNull drops the null entry, so the list has two pages, or three when there are active
   * orders.
   */
  private fun createPages() = listOfNotNull(
    RouteHomePage.CONTRACT_ROUTE,
    if (hasActiveOrders()) RouteHomePage.HANGING_ACTIVE_ORDERS else null,
    RouteHomePage.COMPLETED_ORDERS
  )

  // True when there are orders that don't belong to the current contract
  private fun hasActiveOrders(): Boolean {
    // Without a detailed contract, the active-orders tab is hidden.
    val contract = contractProvider.getDetailedContract() ?: return false
    // Only Order items count; any other item type in the list is ignored.
    return orderListItemsProvider.getCurrentItems().any { it is Order && it.toContractId() != contract.id }
  }

  override fun onAttachView(view: RouteHomeView) {
    addDisposable(courierProvider.observeCourier().observeOnUi().subscribe { refreshBadges() })
    addDisposable(orderListItemsProvider.observeActiveItemsState().observeOnUi().subscribe { rebuildPages() })
    orderListItemsProvider.observeItems()
    // Pages and badge are brought up to date on attach itself, not only when one of the streams
    // emits.
    rebuildPages()
    refreshBadges()
    notificationsList.addOnUpdateListener(unreadListener)
    globalPushHandler.addCallback(pushListener)
  }

  override fun onDetachView(view: RouteHomeView) {
    super.onDetachView(view)
    // These removals pair with the listener registrations in onAttachView, so repeated attach and
    // detach cycles do not stack listeners.
    notificationsList.removeOnUpdateListener(unreadListener)
    globalPushHandler.removeCallback(pushListener)
  }

  private fun refreshBadges() {
    // routeTab is always passed as true; only the unread flag varies.
    viewState.refreshActivityBar(
      routeTab = true,
      unreadNotifications = notificationsList.unreadNotificationsCount > 0
    )
  }

  private fun rebuildPages() {
    val oldPage = currentPage
    visiblePages = createPages()
    // For example, if HANGING_ACTIVE_ORDERS was current and the new list is [CONTRACT_ROUTE,
    // COMPLETED_ORDERS], the current page becomes CONTRACT_ROUTE and selectTab receives 0.
    currentPage = if (oldPage in visiblePages) oldPage else visiblePages[0]
    viewState.selectTab(currentPageIndex)
  }

  fun selectPage(index: Int) {
    // The index must lie within visiblePages; an index past the end throws.
    currentPage = visiblePages[index]
  }

  fun openPrimaryScreen() = router.navigateTo(screenFactory.getPrimaryScreen())
  fun openSecondaryScreen() = router.navigateTo(screenFactory.getSecondaryScreen())

  override fun onFirstViewAttach() {
    viewState.setTitle(strings.getString(R.string.activity_title_orders))
    // Called explicitly because the visiblePages observer only reports changes, not the initial
    // list.
    viewState.showPages(visiblePages)
    orderListItemsProvider.observeActiveItems()
  }
}
