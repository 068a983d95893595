/*
 * Holds an OrderPopupHandlerFactory module and twelve providers, and produces an OrderPopupHandler
 * on each get() call. get() resolves every provider once, in field order. It passes the values to
 * the static provideOrderPopupHandler, which forwards them to the module and throws
 * NullPointerException on a null result. The constructor and create only store references, so no
 * provider is called, and no argument is null-checked, before the first get().
 */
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
 * Builds the OrderPopupHandler through the module's createOrderPopupHandler.
 */
public final class OrderPopupHandlerFactory2 implements Factory<OrderPopupHandler> {
    /**
     * The module object reused by every get() call. OrderPopupNotifierFactory also takes an
     * OrderPopupHandlerFactory and uses its createSystemNotificationsManager to build the notifier
     * type that this class receives through notifierProvider.
     */
    private final OrderPopupHandlerFactory module;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<CurrencyFormatProvider> currencyFormatProvider;

    private final Provider<DeviceStateLogProvider> deviceStateLogProvider;

    /**
     * Supplies the OrderPopupSource. It is named popupRepositoryProvider here and passed fourth to
     * createOrderPopupHandler.
     */
    private final Provider<OrderPopupSource> popupRepositoryProvider;

    /**
     * Supplies the Language value, passed fifth.
     */
    private final Provider<Language> languageProvider;

    /**
     * Supplies a SystemNotificationsManager. OrderPopupNotificationController implements this
     * type, and OrderPopupNotifierFactory produces it.
     */
    private final Provider<SystemNotificationsManager> notifierProvider;

    private final Provider<Translations> translationsProvider;

    /**
     * Supplies a Clock, whose value goes only to createOrderPopupHandler.
     * OrderPopupNotificationController receives its own Clock for the countdown.
     */
    private final Provider<Clock> clockProvider;

    /**
     * Supplies the ApiTemplateFormatter, passed ninth.
     */
    private final Provider<ApiTemplateFormatter> templateFormatterProvider;

    private final Provider<ColorProvider> colorProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<LocationTrackingProvider> locationProvider;

    /**
     * Adding a dependency means changing this constructor, create, provideOrderPopupHandler, get()
     * and the module's createOrderPopupHandler together, at the same position in each.
     */
    public OrderPopupHandlerFactory2(OrderPopupHandlerFactory module,
            Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatProvider> currencyFormatProvider,
            Provider<DeviceStateLogProvider> deviceStateLogProvider,
            Provider<OrderPopupSource> popupRepositoryProvider, Provider<Language> languageProvider,
            Provider<SystemNotificationsManager> notifierProvider,
            Provider<Translations> translationsProvider, Provider<Clock> clockProvider,
            Provider<ApiTemplateFormatter> templateFormatterProvider, Provider<ColorProvider> colorProvider, Provider<CourierProvider> courierProvider, Provider<LocationTrackingProvider> locationProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatProvider = currencyFormatProvider;
        this.deviceStateLogProvider = deviceStateLogProvider;
        this.popupRepositoryProvider = popupRepositoryProvider;
        this.languageProvider = languageProvider;
        this.notifierProvider = notifierProvider;
        this.translationsProvider = translationsProvider;
        this.clockProvider = clockProvider;
        this.templateFormatterProvider = templateFormatterProvider;
        this.colorProvider = colorProvider;
        this.courierProvider = courierProvider;
        this.locationProvider = locationProvider;
    }

    /**
     * Static counterpart of the constructor; it takes the same twelve providers in the same order.
     */
    public static OrderPopupHandlerFactory2 create(OrderPopupHandlerFactory module,
            Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatProvider> currencyFormatProvider,
            Provider<DeviceStateLogProvider> deviceStateLogProvider,
            Provider<OrderPopupSource> popupRepositoryProvider, Provider<Language> languageProvider,
            Provider<SystemNotificationsManager> notifierProvider,
            Provider<Translations> translationsProvider, Provider<Clock> clockProvider,
            Provider<ApiTemplateFormatter> templateFormatterProvider, Provider<ColorProvider> colorProvider, Provider<CourierProvider> courierProvider, Provider<LocationTrackingProvider> locationProvider) {
        return new OrderPopupHandlerFactory2(module, appConfigProvider, currencyFormatProvider, deviceStateLogProvider,
                popupRepositoryProvider, languageProvider, notifierProvider, translationsProvider, clockProvider, templateFormatterProvider, colorProvider, courierProvider, locationProvider);
    }

    /**
     * Arguments are passed by position in createOrderPopupHandler's order. The twelve types all
     * differ, so a swap between two of them fails to compile.
     */
    public static OrderPopupHandler provideOrderPopupHandler(OrderPopupHandlerFactory module,
            AppConfigSource appConfigProvider, CurrencyFormatProvider currencyFormatProvider,
            DeviceStateLogProvider deviceStateLogProvider, OrderPopupSource popupRepositoryProvider,
            Language languageProvider, SystemNotificationsManager notifierProvider,
            Translations translationsProvider, Clock clockProvider,
            ApiTemplateFormatter templateFormatterProvider, ColorProvider colorProvider, CourierProvider courierProvider, LocationTrackingProvider locationProvider) {
        return Preconditions
                .checkNotNullFromProvides(module.createOrderPopupHandler(appConfigProvider, currencyFormatProvider, deviceStateLogProvider, popupRepositoryProvider, languageProvider, notifierProvider, translationsProvider, clockProvider, templateFormatterProvider, colorProvider, courierProvider, locationProvider));
    }

    @Override
    public OrderPopupHandler get() {
        // Providers are resolved in field order. If one throws, the later ones are not called and
        // no handler is created. Nothing is cached, so each call asks the module for a new
        // handler.
        return provideOrderPopupHandler(this.module, this.appConfigProvider.get(), this.currencyFormatProvider.get(), this.deviceStateLogProvider.get(), this.popupRepositoryProvider.get(), this.languageProvider.get(), this.notifierProvider.get(), this.translationsProvider.get(), this.clockProvider.get(), this.templateFormatterProvider.get(), this.colorProvider.get(), this.courierProvider.get(), this.locationProvider.get());
    }
}
