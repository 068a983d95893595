/*
 * Builds a NotificationServicePresenter for a push service of any Service subtype. The single
 * static method passes fifteen collaborators to the createPresenter method of the
 * NotificationServiceBase it is given. The class holds no state, so every result comes straight
 * from that module. Any caching or sharing of presenters is decided inside createPresenter, not
 * here.
 */
package com.zenberel.delivery.notifications.push_services;

import android.app.Service;

import com.zenberel.delivery.model.app_review.AppReviewPolicy;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.messages.report.ReportProvider;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

import dagger.internal.Preconditions;

import events.CancellationEvents;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_list.OrderListProvider;

import selfemployed.SelfEmployedRepository;

import time.Clock;

public final class NotificationServicePresenterFactory<S extends Service>
{
    /**
     * The module argument is the NotificationServiceBase that builds the presenter, and the
     * service type parameter S of the method is inferred from it. Changing the collaborator list
     * means changing this signature and createPresenter's signature together, since every argument
     * is forwarded unchanged in the same order.
     */
    public static <S extends Service> NotificationServicePresenter provide(
        NotificationServiceBase<S> module, ContractProvider contractProvider, CancellationEvents cancellationEvents,
        ScreenNotificationHandler screenNotificationHandler, OrderPopupHandler orderPopupHandler,
        AppConfigSource appConfigSource, SelfEmployedRepository selfEmployedRepository,
        OrderListProvider orderListProvider, OrderRepository orderRepository, AppReviewPolicy appReviewPolicy,
        GlobalPushHandlerContract globalPushHandler, NotificationsList notificationsList, ReportProvider reportProvider,
        Strings strings, Clock clock, CourierProvider courierProvider)
    {
        // checkNotNullFromProvides throws when createPresenter returns null. A missing presenter
        // therefore fails at provision time rather than later inside the service that uses it.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(contractProvider, cancellationEvents, screenNotificationHandler,
            orderPopupHandler, appConfigSource, selfEmployedRepository, orderListProvider, orderRepository,
            appReviewPolicy, globalPushHandler, notificationsList, reportProvider, strings, clock, courierProvider));
    }
}
