/*
 * Supplies TopUpFlowPresenter instances for dependency injection. get() resolves the fragment,
 * AbTestProvider and CourierProvider from their Provider fields and passes them, with the module,
 * to the static provideTopUpFlowPresenter, which delegates to module.createPresenter. create and
 * the constructor only store the four inputs.
 */
package com.zenberel.delivery.ui.top_up.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.abtest.AbTestProvider;
import javax.inject.Provider;
import ru.mibetec.model.courier.CourierProvider;

public final class TopUpFlowPresenterFactory implements Factory<TopUpFlowPresenter> {

    /**
     * The module is held as a plain reference, not a Provider, so every presenter this factory
     * yields comes from the same module instance.
     */
    private final TopUpFlowPresenterProvider module;
    private final Provider<TopUpFlowFragment> fragmentProvider;
    private final Provider<AbTestProvider> abTestProvider;
    private final Provider<CourierProvider> courierProvider;

    public TopUpFlowPresenterFactory(TopUpFlowPresenterProvider module, Provider<TopUpFlowFragment> fragmentProvider, Provider<AbTestProvider> abTestProvider, Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.abTestProvider = abTestProvider;
        this.courierProvider = courierProvider;
    }

    /**
     * Static equivalent of the constructor. No argument is null-checked here, so a null module
     * only fails once get() calls createPresenter on it.
     */
    public static TopUpFlowPresenterFactory create(TopUpFlowPresenterProvider module, Provider<TopUpFlowFragment> fragmentProvider, Provider<AbTestProvider> abTestProvider, Provider<CourierProvider> courierProvider) {
        return new TopUpFlowPresenterFactory(module, fragmentProvider, abTestProvider, courierProvider);
    }

    /**
     * Static form that works without a factory instance. The module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static TopUpFlowPresenter provideTopUpFlowPresenter(TopUpFlowPresenterProvider module, TopUpFlowFragment fragment, AbTestProvider abTestingProvider, CourierProvider courierProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, abTestingProvider, courierProvider));
    }

    @Override
    public TopUpFlowPresenter get() {
        // The three providers are resolved again on every call.
        return provideTopUpFlowPresenter(module, fragmentProvider.get(), abTestProvider.get(), courierProvider.get());
    }
}
