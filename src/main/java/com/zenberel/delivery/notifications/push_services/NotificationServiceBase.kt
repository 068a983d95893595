/*
 * Gives each push-service subclass one factory for the presenter that processes incoming pushes. A
 * subclass only fixes the Android Service type argument. createPresenter takes every collaborator
 * the presenter needs as a parameter and forwards it unchanged, so the base class holds no state
 * and the caller owns all dependencies.
 */
package com.zenberel.delivery.notifications.push_services

import android.app.Service
import time.Clock
import com.zenberel.delivery.model.app_review.AppReviewPolicy
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.messages.report.ReportProvider
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import selfemployed.SelfEmployedRepository
import events.CancellationEvents
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListProvider

/**
 * S is bounded by android.app.Service, so only Service types such as the Firebase and Huawei
 * notification services can be supplied.
 */
abstract class NotificationServiceBase<S : Service> {
    /**
     * Builds a fresh NotificationServicePresenter on every call, with no caching, from fifteen
     * dependencies passed straight through. A new presenter dependency needs a new parameter here
     * and an update at every call site. Two calls with the same arguments still yield two separate
     * presenters.
     */
    fun createPresenter(
        contractProvider: ContractProvider,
        cancellationMessageProvider: CancellationEvents,
        screenNotificationManager: ScreenNotificationHandler,
        orderPopupHandler: OrderPopupHandler,
        appConfigProvider: AppConfigSource,
        selfEmployedProvider: SelfEmployedRepository,
        orderListItemsProvider: OrderListProvider,
        orderProvider: OrderRepository,
        appReviewProvider: AppReviewPolicy,
        globalPushHandler: GlobalPushHandlerContract,
        notificationsList: NotificationsList,
        reportProvider: ReportProvider,
        strings: Strings,
        clock: Clock,
        courierProvider: CourierProvider
    ): NotificationServicePresenter {

        // Named arguments keep each mapping correct whatever the constructor order.
        return NotificationServicePresenter(
            contractProvider = contractProvider,
            cancellationMessageProvider = cancellationMessageProvider,
            screenNotificationManager = screenNotificationManager,
            orderPopupHandler = orderPopupHandler,
            appConfigProvider = appConfigProvider,
            selfEmployedProvider = selfEmployedProvider,
            orderListItemsProvider = orderListItemsProvider,
            orderProvider = orderProvider,
            appReviewProvider = appReviewProvider,
            globalPushHandler = globalPushHandler,
            notificationsList = notificationsList,
            reportProvider = reportProvider,
            strings = strings,
            clock = clock,
            courierProvider = courierProvider
        )
    }
}
