package com.zenberel.delivery.ui.authorization.fake_esia.viewmodel;

import com.zenberel.delivery.ui.authorization.fake_esia.view.FakeEsiaFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import esia.FakeEsiaInteractor;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Builds a FakeEsiaViewModel via FakeEsiaPresentationModule.createViewModel. Each get() queries
 * every provider again; nothing is cached here.
 */
public final class FakeEsiaViewModelFactory implements Factory<FakeEsiaViewModel> {
    private final FakeEsiaPresentationModule presentationModule;
    private final Provider<FakeEsiaFragment> fragmentProvider;
    private final Provider<FakeEsiaInteractor> interactorProvider;
    /**
     * Holds a Router provider, passed as the third createViewModel argument.
     */
    private final Provider<Router> analyticsProvider;
    private final Provider<Strings> resourcesProvider;

    public FakeEsiaViewModelFactory(FakeEsiaPresentationModule presentationModule, Provider<FakeEsiaFragment> fragmentProvider, Provider<FakeEsiaInteractor> interactorProvider, Provider<Router> analyticsProvider, Provider<Strings> resourcesProvider) {
        this.presentationModule = presentationModule;
        this.fragmentProvider = fragmentProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public FakeEsiaViewModel get() {
        // Arguments follow provideViewModel's parameter order, which matches createViewModel.
        return provideViewModel(presentationModule, fragmentProvider.get(), interactorProvider.get(), analyticsProvider.get(), resourcesProvider.get());
    }

    public static FakeEsiaViewModel provideViewModel(FakeEsiaPresentationModule presentationModule, FakeEsiaFragment fragment, FakeEsiaInteractor interactor, Router analytics, Strings resources) {
        // The module's result passes through Preconditions.e before it is returned.
        return Preconditions.checkNotNullFromProvides(presentationModule.createViewModel(fragment, interactor, analytics, resources));
    }

    /**
     * Same as calling the constructor with the same arguments.
     */
    public static FakeEsiaViewModelFactory create(FakeEsiaPresentationModule presentationModule, Provider<FakeEsiaFragment> fragmentProvider, Provider<FakeEsiaInteractor> interactorProvider, Provider<Router> analyticsProvider, Provider<Strings> resourcesProvider) {
        return new FakeEsiaViewModelFactory(presentationModule, fragmentProvider, interactorProvider, analyticsProvider, resourcesProvider);
    }
}
