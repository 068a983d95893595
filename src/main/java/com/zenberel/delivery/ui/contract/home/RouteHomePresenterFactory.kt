/*
 * Builds a RouteHomePresenter for a RouteHomeFragment. Only the initial page is read from the
 * fragment; every other dependency is passed through unchanged in constructor order.
 */
package com.zenberel.delivery.ui.contract.home

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order_list.OrderListProvider

class RouteHomePresenterFactory : PresenterFactory<RouteHomeFragment>() {

  /**
   * The fragment's initialPage is read once, at creation; a null page, or one not currently
   * visible, makes the presenter start on the first visible page.
   */
  fun createPresenter(
    fragment: RouteHomeFragment,
    orderListItemsProvider: OrderListProvider,
    contractProvider: ContractProvider,
    globalPushHandler: GlobalPushHandlerContract,
    courierProvider: CourierProvider,
    notificationsList: NotificationsList,
    screenFactory: RouteHomeScreenFactory,
    router: Router,
    strings: Strings
  ) = RouteHomePresenter(
    fragment.initialPage,
    orderListItemsProvider,
    contractProvider,
    globalPushHandler,
    courierProvider,
    notificationsList,
    screenFactory,
    router,
    strings
  )
}
