/*
 * Supplies a RouteFlowPresenter to Dagger by reading the fragment and the screen factory from
 * their providers on each get() call and passing them to the stored module's createPresenter. The
 * static method wraps that call in a null check, so a null presenter raises an error instead of
 * being returned.
 */
package com.zenberel.delivery.ui.contract.flow;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteFlowPresenterFactory2 implements Factory<RouteFlowPresenter> {
    private final RouteFlowPresenterFactory module;

    private final Provider<RouteFlowFragment> fragmentProvider;

    private final Provider<RouteFlowScreenFactory> screenFactoryProvider;

    public RouteFlowPresenterFactory2(RouteFlowPresenterFactory module,
                                      Provider<RouteFlowFragment> fragmentProvider,
                                      Provider<RouteFlowScreenFactory> screenFactoryProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.screenFactoryProvider = screenFactoryProvider;
    }

    public static RouteFlowPresenterFactory2 create(RouteFlowPresenterFactory module, Provider<RouteFlowFragment> fragmentProvider, Provider<RouteFlowScreenFactory> screenFactoryProvider) {
        return new RouteFlowPresenterFactory2(module, fragmentProvider, screenFactoryProvider);
    }

    /**
     * Takes already-resolved values, so callers that hold a fragment and a screen factory can
     * bypass the providers.
     */
    public static RouteFlowPresenter provideRouteFlowPresenter(RouteFlowPresenterFactory module, RouteFlowFragment fragment, RouteFlowScreenFactory screenFactory) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, screenFactory));
    }

    @Override
    public RouteFlowPresenter get() {
        // The fragment provider is read before the screen factory provider.
        return provideRouteFlowPresenter(module, fragmentProvider.get(), screenFactoryProvider.get());
    }
}
