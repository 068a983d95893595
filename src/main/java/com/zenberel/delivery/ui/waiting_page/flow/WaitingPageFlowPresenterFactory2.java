/*
 * Supplies a WaitingPageFlowPresenter for injection by resolving the WaitingPageFlowFragment and a
 * ScreenFactory from providers and handing both to the held module's create method. get resolves
 * both providers on every call and delegates to the static provideWaitingPageFlowPresenter, which
 * throws if the module returns null.
 */
package com.zenberel.delivery.ui.waiting_page.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitingPageFlowPresenterFactory2 implements Factory<WaitingPageFlowPresenter> {
    private final WaitingPageFlowPresenterFactory module;

    private final Provider<WaitingPageFlowFragment> fragmentProvider;

    private final Provider<ScreenFactory> screenFactoryProvider;

    public WaitingPageFlowPresenterFactory2(WaitingPageFlowPresenterFactory module,
            Provider<WaitingPageFlowFragment> fragmentProvider,
            Provider<ScreenFactory> screenFactoryProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.screenFactoryProvider = screenFactoryProvider;
    }

    @Override
    public WaitingPageFlowPresenter get() {
        // The fragment is resolved first, then the screen factory. Because the fragment comes
        // through a provider, each call receives whatever instance that provider yields at that
        // moment.
        return provideWaitingPageFlowPresenter(module, fragmentProvider.get(), screenFactoryProvider.get());
    }

    public static WaitingPageFlowPresenterFactory2 create(WaitingPageFlowPresenterFactory module,
            Provider<WaitingPageFlowFragment> fragmentProvider,
            Provider<ScreenFactory> screenFactoryProvider) {
        return new WaitingPageFlowPresenterFactory2(module, fragmentProvider, screenFactoryProvider);
    }

    public static WaitingPageFlowPresenter provideWaitingPageFlowPresenter(
            WaitingPageFlowPresenterFactory module, WaitingPageFlowFragment fragment,
            ScreenFactory screenFactory) {
        return Preconditions.checkNotNullFromProvides(module.create(fragment, screenFactory));
    }
}
