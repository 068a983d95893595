/*
 * Supplies the SystemNotificationsManager by handing a CourierProvider, an AppConfigSource and a
 * Clock to the module's createSystemNotificationsManager. If that returns null,
 * provideOrderPopupNotifier throws NullPointerException. These are the same three types that
 * OrderPopupNotificationController, an implementation of that interface, takes in its constructor.
 */
package com.zenberel.delivery.ui.order_popup;

import time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class OrderPopupNotifierFactory implements Factory<SystemNotificationsManager> {
    private final OrderPopupHandlerFactory module;

    private final Provider<CourierProvider> courierProvider;
    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<Clock> clockProvider;

    public OrderPopupNotifierFactory(OrderPopupHandlerFactory module,
            Provider<CourierProvider> courierProvider, Provider<AppConfigSource> appConfigProvider,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.appConfigProvider = appConfigProvider;
        this.clockProvider = clockProvider;
    }

    public static OrderPopupNotifierFactory create(OrderPopupHandlerFactory module,
            Provider<CourierProvider> courierProvider, Provider<AppConfigSource> appConfigProvider,
            Provider<Clock> clockProvider) {
        return new OrderPopupNotifierFactory(module, courierProvider, appConfigProvider, clockProvider);
    }

    public static SystemNotificationsManager provideOrderPopupNotifier(OrderPopupHandlerFactory module,
            CourierProvider courierProvider, AppConfigSource appConfigProvider,
            Clock clockProvider) {
        // The module receives courier, app config and clock in that order, which differs from
        // OrderPopupNotificationController's constructor order of app config, clock and courier.
        return Preconditions.checkNotNullFromProvides(module.createSystemNotificationsManager(courierProvider, appConfigProvider, clockProvider));
    }

    @Override
    public SystemNotificationsManager get() {
        // Each get() resolves the three providers and calls the module again; this class caches
        // nothing.
        return provideOrderPopupNotifier(this.module, this.courierProvider.get(), appConfigProvider.get(),
                clockProvider.get());
    }
}
