/*
 * Supplies TopUpParametersPresenter instances for dependency injection. The constructor and create
 * only store a module plus seven Provider fields. get() resolves each provider and passes the
 * values through the static provideTopUpParametersPresenter, which calls the module's
 * createPresenter. The static method can also be called directly with ready-made dependencies when
 * no factory instance exists.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.abtest.AbTestProvider;
import javax.inject.Provider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

public final class TopUpParametersPresenterFactory2 implements Factory<TopUpParametersPresenter> {

    /**
     * Module that actually builds the presenter; it is held as a plain reference, not a Provider,
     * so the same instance serves every get() call.
     */
    private final TopUpParametersPresenterFactory module;

    /**
     * The Provider fields below are not touched at construction; each is resolved only inside
     * get(), once per call, left to right in argument order.
     */
    private final Provider<TopUpParametersFragment> fragmentProvider;
    private final Provider<AbTestProvider> abTestProvider;
    private final Provider<AppConfigSource> appConfigProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;
    private final Provider<Strings> stringsProvider;
    private final Provider<CourierProvider> courierProvider;
    private final Provider<ProfileSettingsProvider> profileSettingsProvider;

    /**
     * Stores references only; no argument is null-checked, so a null provider surfaces as an
     * exception on the first get() rather than here.
     */
    public TopUpParametersPresenterFactory2(TopUpParametersPresenterFactory module, Provider<TopUpParametersFragment> fragmentProvider, Provider<AbTestProvider> abTestProvider, Provider<AppConfigSource> appConfigProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<Strings> stringsProvider, Provider<CourierProvider> courierProvider,
                                                 Provider<ProfileSettingsProvider> profileSettingsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.abTestProvider = abTestProvider;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.stringsProvider = stringsProvider;
        this.courierProvider = courierProvider;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same eight arguments in the same order; it
     * adds no caching, so each call returns a distinct factory.
     */
    public static TopUpParametersPresenterFactory2 create(TopUpParametersPresenterFactory module,
                                                          Provider<TopUpParametersFragment> fragmentProvider,
                                                          Provider<AbTestProvider> abTestProvider,
                                                          Provider<AppConfigSource> appConfigProvider,
                                                          Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
                                                          Provider<Strings> stringsProvider,
                                                          Provider<CourierProvider> courierProvider,
                                                          Provider<ProfileSettingsProvider> profileSettingsProvider) {
        return new TopUpParametersPresenterFactory2(module, fragmentProvider, abTestProvider, appConfigProvider, currencyFormatUtilsProvider, stringsProvider, courierProvider, profileSettingsProvider);
    }

    /**
     * Arguments are handed to createPresenter in the same order as they are received. The result
     * passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static TopUpParametersPresenter provideTopUpParametersPresenter(TopUpParametersPresenterFactory module, TopUpParametersFragment fragment, AbTestProvider abTestingProvider, AppConfigSource appConfigSource, CurrencyFormatUtils currencyFormatUtils, Strings strings, CourierProvider courierProvider, ProfileSettingsProvider profileSettingsProvider) {
        // checkNotNullFromProvides throws NullPointerException if createPresenter returns null, so
        // callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, abTestingProvider, appConfigSource, currencyFormatUtils, strings, courierProvider, profileSettingsProvider));
    }

    @Override
    public TopUpParametersPresenter get() {
        // All seven providers are resolved afresh on every call, and each call yields a new
        // presenter from the module. abTestProvider feeds the AbTestProvider parameter.
        return provideTopUpParametersPresenter(module,
                fragmentProvider.get(),
                abTestProvider.get(),
                appConfigProvider.get(),
                currencyFormatUtilsProvider.get(),
                stringsProvider.get(),
                courierProvider.get(),
                profileSettingsProvider.get());
    }
}
