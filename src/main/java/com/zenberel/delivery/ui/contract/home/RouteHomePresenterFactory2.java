/*
 * Supplies a RouteHomePresenter to Dagger by resolving nine providers, starting with the home
 * fragment, and passing them with the stored module to its createPresenter method. Construction
 * only stores the providers; each get() reads all of them again and calls the module again, so
 * whether instances are shared is decided by the providers and the module. The static
 * provideRouteHomePresenter keeps the module call and its null check together, so it can also be
 * used with already-resolved values.
 */
package com.zenberel.delivery.ui.contract.home;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListProvider;

import javax.inject.Provider;

public final class RouteHomePresenterFactory2 implements Factory<RouteHomePresenter> {
    /**
     * Its createPresenter builds the presenter; it is used as given, with no null check here.
     */
    private final RouteHomePresenterFactory module;

    /**
     * The fragment is passed first to createPresenter, so the presenter is tied to whichever
     * fragment instance this provider returns on each get().
     */
    private final Provider<RouteHomeFragment> fragmentProvider;

    private final Provider<OrderListProvider> orderListProvider;

    private final Provider<ContractProvider> contractProvider;

    private final Provider<GlobalPushHandlerContract> globalPushHandler;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<NotificationsList> notificationsList;

    private final Provider<RouteHomeScreenFactory> screenFactory;

    private final Provider<Router> router;

    private final Provider<Strings> stringProvider;

    /**
     * Stores the module and providers only; no provider is called, so no fragment or data source
     * is obtained yet.
     */
    public RouteHomePresenterFactory2(RouteHomePresenterFactory module,
                                      Provider<RouteHomeFragment> fragmentProvider,
                                      Provider<OrderListProvider> orderListProvider,
                                      Provider<ContractProvider> contractProvider,
                                      Provider<GlobalPushHandlerContract> globalPushHandler,
                                      Provider<CourierProvider> courierProvider,
                                      Provider<NotificationsList> notificationsList,
                                      Provider<RouteHomeScreenFactory> screenFactory,
                                      Provider<Router> router,
                                      Provider<Strings> stringProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.orderListProvider = orderListProvider;
        this.contractProvider = contractProvider;
        this.globalPushHandler = globalPushHandler;
        this.courierProvider = courierProvider;
        this.notificationsList = notificationsList;
        this.screenFactory = screenFactory;
        this.router = router;
        this.stringProvider = stringProvider;
    }

    /**
     * Static equivalent of the constructor, with identical argument order.
     */
    public static RouteHomePresenterFactory2 create(RouteHomePresenterFactory module, Provider<RouteHomeFragment> fragmentProvider, Provider<OrderListProvider> orderListProvider, Provider<ContractProvider> contractProvider, Provider<GlobalPushHandlerContract> globalPushHandler, Provider<CourierProvider> courierProvider, Provider<NotificationsList> notificationsList, Provider<RouteHomeScreenFactory> screenFactory, Provider<Router> router, Provider<Strings> stringProvider) {
        return new RouteHomePresenterFactory2(module, fragmentProvider, orderListProvider, contractProvider, globalPushHandler, courierProvider, notificationsList, screenFactory, router, stringProvider);
    }

    /**
     * After the module, the parameter order matches createPresenter, so adding a dependency means
     * changing both lists in step.
     */
    public static RouteHomePresenter provideRouteHomePresenter(RouteHomePresenterFactory module, RouteHomeFragment fragment, OrderListProvider orderListProvider, ContractProvider contractProvider, GlobalPushHandlerContract globalPushHandler, CourierProvider courierProvider, NotificationsList notificationsList, RouteHomeScreenFactory screenFactory, Router router, Strings stringProvider) {
        // checkNotNullFromProvides turns a null presenter from the module into an error.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, orderListProvider, contractProvider, globalPushHandler, courierProvider, notificationsList, screenFactory, router, stringProvider));
    }

    @Override
    public RouteHomePresenter get() {
        // Providers resolve left to right; if the notifications list provider throws, the
        // fragment, order list, contract, push handler and courier values have already been
        // obtained and the module is not called.
        return provideRouteHomePresenter(module, fragmentProvider.get(), orderListProvider.get(), contractProvider.get(), globalPushHandler.get(), courierProvider.get(), notificationsList.get(), screenFactory.get(), router.get(), stringProvider.get());
    }
}
