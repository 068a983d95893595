/*
 * Produces a HelpMenuPresenter by passing six dependencies to provideHelpMenuPresenter on the
 * object held in module: the menu fragment, help data, waiting page contract, server locale,
 * strings and courier provider. get() resolves each Provider and routes through the static
 * newHelpMenuPresenter, which rejects a null result. Code that already holds the six values can
 * call newHelpMenuPresenter directly and skip the providers.
 */
package com.zenberel.delivery.ui.help.menu;

import com.zenberel.delivery.model.help.HelpDataSource;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class HelpMenuPresenterFactory2 implements Factory<HelpMenuPresenter> {
    /**
     * Holds the object whose provideHelpMenuPresenter call builds every presenter this factory
     * returns. It is used directly, not through a Provider.
     */
    private final HelpMenuPresenterFactory module;

    private final Provider<HelpMenuFragment> fragmentProvider;

    private final Provider<HelpDataSource> helpProvider;

    private final Provider<WaitingPageProviderContract> waitingPageProvider;

    private final Provider<ServerLocaleProvider> serverLocaleProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<CourierProvider> courierProvider;

    public HelpMenuPresenterFactory2(HelpMenuPresenterFactory module, Provider<HelpMenuFragment> fragmentProvider, Provider<HelpDataSource> helpProvider, Provider<WaitingPageProviderContract> waitingPageProvider, Provider<ServerLocaleProvider> serverLocaleProvider, Provider<Strings> stringsProvider, Provider<CourierProvider> courierProvider) {  
        this.module = module;

        this.fragmentProvider = fragmentProvider;

        this.helpProvider = helpProvider;

        this.waitingPageProvider = waitingPageProvider;

        this.serverLocaleProvider = serverLocaleProvider;

        this.stringsProvider = stringsProvider;

        this.courierProvider = courierProvider;
    }

    public static HelpMenuPresenterFactory2 create(HelpMenuPresenterFactory module, Provider<HelpMenuFragment> fragmentProvider, Provider<HelpDataSource> helpProvider, Provider<WaitingPageProviderContract> waitingPageProvider, Provider<ServerLocaleProvider> serverLocaleProvider, Provider<Strings> stringsProvider, Provider<CourierProvider> courierProvider) {
        return new HelpMenuPresenterFactory2(module, fragmentProvider, helpProvider, waitingPageProvider, serverLocaleProvider, stringsProvider, courierProvider);
    }

    
    public static HelpMenuPresenter newHelpMenuPresenter(HelpMenuPresenterFactory module, HelpMenuFragment fragment, HelpDataSource helpDataSource, WaitingPageProviderContract waitingPageProvider, ServerLocaleProvider serverLocaleProvider, Strings strings, CourierProvider courierProvider) {
        // Arguments keep the module method's parameter order. A null return becomes a
        // NullPointerException instead of reaching the menu screen.
        return Preconditions.checkNotNullFromProvides(module.provideHelpMenuPresenter(fragment, helpDataSource, waitingPageProvider, serverLocaleProvider, strings, courierProvider));
    }

    @Override
    public HelpMenuPresenter get() {
        // All six providers are queried on every call, in the order listed, before the module is
        // asked for a presenter.
        return newHelpMenuPresenter(module, fragmentProvider.get(), helpProvider.get(), waitingPageProvider.get(), serverLocaleProvider.get(), stringsProvider.get(), courierProvider.get());
    }
}
