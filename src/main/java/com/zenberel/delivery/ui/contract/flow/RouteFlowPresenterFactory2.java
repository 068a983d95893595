package com.zenberel.delivery.ui.contract.flow;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RouteFlowPresenter from the RouteFlowPresenterFactory instance, the fragment and the
 * screen factory. A new presenter is made on every get().
 */
public final class RouteFlowPresenterFactory2 implements Factory<RouteFlowPresenter> {
    private final RouteFlowPresenterFactory module;

    private final Provider<RouteFlowFragment> fragmentProvider;

    /**
     * Named stringProvider but typed as RouteFlowScreenFactory. It is passed second to
     * createPresenter.
     */
    private final Provider<RouteFlowScreenFactory> stringProvider;

    public RouteFlowPresenterFactory2(RouteFlowPresenterFactory module,
                                      Provider<RouteFlowFragment> fragmentProvider,
                                      Provider<RouteFlowScreenFactory> stringProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.stringProvider = stringProvider;
    }

    public static RouteFlowPresenterFactory2 create(RouteFlowPresenterFactory module, Provider<RouteFlowFragment> fragmentProvider, Provider<RouteFlowScreenFactory> stringProvider) {
        return new RouteFlowPresenterFactory2(module, fragmentProvider, stringProvider);
    }

    public static RouteFlowPresenter provideRouteFlowPresenter(RouteFlowPresenterFactory module, RouteFlowFragment fragmentProvider, RouteFlowScreenFactory stringProvider) {
        // Throws if createPresenter returns null.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragmentProvider, stringProvider));
    }

    @Override
    public RouteFlowPresenter get() {
        return provideRouteFlowPresenter(module, fragmentProvider.get(), stringProvider.get());
    }
}
