/*
 * Builds a BannedPresenter for dependency injection by resolving eight dependencies from providers
 * and passing them, along with the held module object, to BannedPresenterFactory.createPresenter.
 * The instance method get resolves every provider on each call and delegates to the static
 * provideBannedPresenter, so each get returns whatever the module produces for that call. The
 * static create wraps the constructor. provideBannedPresenter can be called directly when resolved
 * instances are already at hand.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class BannedPresenterFactory2 implements Factory<BannedPresenter> {
    /**
     * Held as a plain object rather than a provider. Its createPresenter is what actually builds
     * the presenter, so this factory only gathers arguments for it.
     */
    private final BannedPresenterFactory presenterModule;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

    private final Provider<DateFormatter2> dateFormatterProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<WaitingPageProviderContract> waitingPageModelProvider;

    private final Provider<ScreenFactory> screenFactoryProvider;

    private final Provider<Router> routerProvider;

    private final Provider<CourierProvider> courierProvider;

    /**
     * Stores each provider unresolved; none is called here, so dependency lookup waits until get.
     */
    public BannedPresenterFactory2(BannedPresenterFactory presenterModule,
            Provider<AppConfigSource> appConfigProvider,
            Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
            Provider<DateFormatter2> dateFormatterProvider,
            Provider<Strings> stringsProvider,
            Provider<WaitingPageProviderContract> waitingPageModelProvider,
            Provider<ScreenFactory> screenFactoryProvider,
            Provider<Router> routerProvider,
            Provider<CourierProvider> courierProvider) {
        this.presenterModule = presenterModule;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.stringsProvider = stringsProvider;
        this.waitingPageModelProvider = waitingPageModelProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.routerProvider = routerProvider;
        this.courierProvider = courierProvider;
    }

    @Override
    public BannedPresenter get() {
        // Providers are resolved left to right, once per get call, and nothing is cached here. An
        // exception from any provider stops the call before createPresenter runs.
        return provideBannedPresenter(presenterModule, appConfigProvider.get(), currencyFormatUtilsProvider.get(), dateFormatterProvider.get(), stringsProvider.get(), waitingPageModelProvider.get(), screenFactoryProvider.get(), routerProvider.get(), courierProvider.get());
    }

    /**
     * Static path for callers that already hold resolved instances instead of providers. The
     * module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BannedPresenter provideBannedPresenter(BannedPresenterFactory presenterModule,
            AppConfigSource appConfigProvider,
            CurrencyFormatUtils currencyFormatUtilsProvider,
            DateFormatter2 dateFormatterProvider,
            Strings stringsProvider,
            WaitingPageProviderContract waitingPageModelProvider,
            ScreenFactory screenFactoryProvider,
            Router routerProvider,
            CourierProvider courierProvider) {
        // If createPresenter returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of handing null on. The parameters whose names end in Provider hold resolved
        // instances, not providers.
        return Preconditions.checkNotNullFromProvides(presenterModule.createPresenter(appConfigProvider, currencyFormatUtilsProvider, dateFormatterProvider, stringsProvider, waitingPageModelProvider, screenFactoryProvider, routerProvider, courierProvider));
    }

    /**
     * Equivalent to calling the constructor; it keeps no instance cache, so each call returns a
     * new factory.
     */
    public static BannedPresenterFactory2 create(BannedPresenterFactory presenterModule,
            Provider<AppConfigSource> appConfigProvider,
            Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
            Provider<DateFormatter2> dateFormatterProvider,
            Provider<Strings> stringsProvider,
            Provider<WaitingPageProviderContract> waitingPageModelProvider,
            Provider<ScreenFactory> screenFactoryProvider,
            Provider<Router> routerProvider,
            Provider<CourierProvider> courierProvider) {
        return new BannedPresenterFactory2(presenterModule, appConfigProvider, currencyFormatUtilsProvider, dateFormatterProvider, stringsProvider, waitingPageModelProvider, screenFactoryProvider, routerProvider, courierProvider);
    }
}
