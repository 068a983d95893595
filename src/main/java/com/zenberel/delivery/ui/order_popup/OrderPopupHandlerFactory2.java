package com.zenberel.delivery.ui.order_popup;

import time.Clock;

import com.zenberel.delivery.model.order_popup.OrderPopupSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

import currency.CurrencyFormatProvider;

import javax.inject.Provider;

import templates.ApiTemplateFormatter;

import colors.ColorProvider;

import devicestate.DeviceStateLogProvider;

/**
 * Builds the OrderPopupHandler through the module's createOrderPopupHandler. Several field names
 * do not match their types, so go by the types. popupProvider holds a CurrencyFormatProvider and
 * popupPresenterProvider a DeviceStateLogProvider. eventBusProvider holds a Clock,
 * analyticsProvider an ApiTemplateFormatter and timeProvider a ColorProvider.
 */
public final class OrderPopupHandlerFactory2 implements Factory<OrderPopupHandler> {
    private final OrderPopupHandlerFactory module;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<CurrencyFormatProvider> popupProvider;

    private final Provider<DeviceStateLogProvider> popupPresenterProvider;

    private final Provider<OrderPopupSource> popupRepositoryProvider;

    private final Provider<Language> languageProvider;

    /**
     * This is the SystemNotificationsManager type that OrderPopupNotifierFactory supplies from the
     * same module type.
     */
    private final Provider<SystemNotificationsManager> notifierProvider;

    private final Provider<Translations> translationsProvider;

    private final Provider<Clock> eventBusProvider;

    private final Provider<ApiTemplateFormatter> analyticsProvider;

    private final Provider<ColorProvider> timeProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<LocationTrackingProvider> locationProvider;

    public OrderPopupHandlerFactory2(OrderPopupHandlerFactory module,
            Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatProvider> popupProvider,
            Provider<DeviceStateLogProvider> popupPresenterProvider,
            Provider<OrderPopupSource> popupRepositoryProvider, Provider<Language> languageProvider,
            Provider<SystemNotificationsManager> notifierProvider,
            Provider<Translations> translationsProvider, Provider<Clock> eventBusProvider,
            Provider<ApiTemplateFormatter> analyticsProvider, Provider<ColorProvider> timeProvider, Provider<CourierProvider> courierProvider, Provider<LocationTrackingProvider> locationProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.popupProvider = popupProvider;
        this.popupPresenterProvider = popupPresenterProvider;
        this.popupRepositoryProvider = popupRepositoryProvider;
        this.languageProvider = languageProvider;
        this.notifierProvider = notifierProvider;
        this.translationsProvider = translationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
        this.timeProvider = timeProvider;
        this.courierProvider = courierProvider;
        this.locationProvider = locationProvider;
    }

    public static OrderPopupHandlerFactory2 create(OrderPopupHandlerFactory module,
            Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatProvider> popupProvider,
            Provider<DeviceStateLogProvider> popupPresenterProvider,
            Provider<OrderPopupSource> popupRepositoryProvider, Provider<Language> languageProvider,
            Provider<SystemNotificationsManager> notifierProvider,
            Provider<Translations> translationsProvider, Provider<Clock> eventBusProvider,
            Provider<ApiTemplateFormatter> analyticsProvider, Provider<ColorProvider> timeProvider, Provider<CourierProvider> courierProvider, Provider<LocationTrackingProvider> locationProvider) {
        return new OrderPopupHandlerFactory2(module, appConfigProvider, popupProvider, popupPresenterProvider,
                popupRepositoryProvider, languageProvider, notifierProvider, translationsProvider, eventBusProvider, analyticsProvider, timeProvider, courierProvider, locationProvider);
    }

    /**
     * Arguments are passed by position in createOrderPopupHandler's order. The twelve types all
     * differ, so a swap between two of them fails to compile, but the misleading names give no
     * help when reordering.
     */
    public static OrderPopupHandler provideOrderPopupHandler(OrderPopupHandlerFactory module,
            AppConfigSource appConfigProvider, CurrencyFormatProvider popupProvider,
            DeviceStateLogProvider popupPresenterProvider, OrderPopupSource popupRepositoryProvider,
            Language languageProvider, SystemNotificationsManager notifierProvider,
            Translations translationsProvider, Clock eventBusProvider,
            ApiTemplateFormatter analyticsProvider, ColorProvider timeProvider, CourierProvider courierProvider, LocationTrackingProvider locationProvider) {
        return Preconditions
                .checkNotNullFromProvides(module.createOrderPopupHandler(appConfigProvider, popupProvider, popupPresenterProvider, popupRepositoryProvider, languageProvider, notifierProvider, translationsProvider, eventBusProvider, analyticsProvider, timeProvider, courierProvider, locationProvider));
    }

    @Override
    public OrderPopupHandler get() {
        // All twelve providers are resolved left to right on every call, and the module is called
        // each time; no handler is kept here.
        return provideOrderPopupHandler(this.module, this.appConfigProvider.get(), this.popupProvider.get(), this.popupPresenterProvider.get(), this.popupRepositoryProvider.get(), this.languageProvider.get(), this.notifierProvider.get(), this.translationsProvider.get(), this.eventBusProvider.get(), this.analyticsProvider.get(), this.timeProvider.get(), this.courierProvider.get(), this.locationProvider.get());
    }
}
