/*
 * Builds the tabs presenter for a TakingHomeFragment, passing the dependencies straight through.
 * Only the start page comes from the fragment itself.
 */
package com.zenberel.delivery.ui.taking.home

import com.zenberel.delivery.model.messages.notifications.NotificationsList
import navigation.Router
import presentation.PresenterFactory
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order_list.OrderListProvider

class TakingHomePresenterFactory : PresenterFactory<TakingHomeFragment>() {

    /**
     * Every argument reaches the presenter unchanged except the fragment, which supplies only
     * initialPage; a null page lets the presenter choose the start tab itself.
     */
    fun create(
        fragment: TakingHomeFragment,
        appConfigProvider: AppConfigSource,
        globalPushHandler: GlobalPushHandlerContract,
        orderListItemsProvider: OrderListProvider,
        courierProvider: CourierProvider,
        orderSelectionProvider: OrderSelectionProvider,
        notificationsList: NotificationsList,
        screenFactory: TakingHomeScreenFactory,
        router: Router,
        strings: Strings,
    ) = TakingHomePresenter(
        appConfigProvider = appConfigProvider,
        globalPushHandler = globalPushHandler,
        orderListItemsProvider = orderListItemsProvider,
        courierProvider = courierProvider,
        orderSelectionProvider = orderSelectionProvider,
        notificationsList = notificationsList,
        initialOrderPage = fragment.initialPage,
        screenFactory = screenFactory,
        router = router,
        strings = strings,
    )
}
