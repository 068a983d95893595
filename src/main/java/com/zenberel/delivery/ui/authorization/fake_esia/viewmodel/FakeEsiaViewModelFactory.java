/*
 * Dagger factory for FakeEsiaViewModel: get() pulls a fragment, interactor, router and strings
 * instance from its providers and passes them with the presentation module to provideViewModel,
 * which delegates to the module's createViewModel. Nothing is cached, so each get() queries all
 * four providers again and yields whatever the module returns; create() builds a new factory from
 * the constructor's arguments.
 */
package com.zenberel.delivery.ui.authorization.fake_esia.viewmodel;

import com.zenberel.delivery.ui.authorization.fake_esia.view.FakeEsiaFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import esia.FakeEsiaInteractor;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;

public final class FakeEsiaViewModelFactory implements Factory<FakeEsiaViewModel> {
    /**
     * The module instance is shared by every get() call; only the providers are queried each time.
     */
    private final FakeEsiaPresentationModule presentationModule;
    private final Provider<FakeEsiaFragment> fragmentProvider;
    private final Provider<FakeEsiaInteractor> interactorProvider;
    private final Provider<Router> routerProvider;
    private final Provider<Strings> stringsProvider;

    public FakeEsiaViewModelFactory(FakeEsiaPresentationModule presentationModule, Provider<FakeEsiaFragment> fragmentProvider, Provider<FakeEsiaInteractor> interactorProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
        this.presentationModule = presentationModule;
        this.fragmentProvider = fragmentProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.stringsProvider = stringsProvider;
    }

    @Override
    public FakeEsiaViewModel get() {
        // Arguments are evaluated left to right, so a provider that throws stops the remaining
        // ones and the module is never called.
        return provideViewModel(presentationModule, fragmentProvider.get(), interactorProvider.get(), routerProvider.get(), stringsProvider.get());
    }

    /**
     * Static so callers already holding the four instances can build the view model without
     * providers.
     */
    public static FakeEsiaViewModel provideViewModel(FakeEsiaPresentationModule presentationModule, FakeEsiaFragment fragment, FakeEsiaInteractor interactor, Router router, Strings strings) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(presentationModule.createViewModel(fragment, interactor, router, strings));
    }

    public static FakeEsiaViewModelFactory create(FakeEsiaPresentationModule presentationModule, Provider<FakeEsiaFragment> fragmentProvider, Provider<FakeEsiaInteractor> interactorProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
        return new FakeEsiaViewModelFactory(presentationModule, fragmentProvider, interactorProvider, routerProvider, stringsProvider);
    }
}
