/*
 * Dagger factory that turns a module object and seven providers into an
 * AuthorizationFlowPresenter. get() pulls one instance from each provider and hands them, with the
 * module, to the static providePresenter, which delegates to the module's createPresenter.
 * create() builds a factory from the same arguments the constructor takes.
 */
package com.zenberel.delivery.ui.authorization;

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import app.abtest.AbTestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import otp.OneTimePasswordProvider;

import ru.mibetec.model.appconfig.AppConfigSource;

/**
 * Builds an AuthorizationFlowPresenter through AuthorizationFlowPresenterFactory.createPresenter. Nothing is
 * cached: each get() queries every provider again and returns what the module creates.
 */
public final class AuthorizationFlowPresenterFactory2 implements Factory<AuthorizationFlowPresenter> {
    /**
     * Supplies createPresenter; the same module instance serves every get() call.
     */
    private final AuthorizationFlowPresenterFactory module;
    /**
     * Provider fields stay unresolved here; nothing is fetched from them until get() runs.
     */
    private final Provider<AuthorizationFlowFragment> fragmentProvider;
    private final Provider<RegistrationFormProviderContract> formProvider;
    private final Provider<AbTestProvider> abTestProvider;
    private final Provider<GlobalPushHandlerContract> pushHandlerProvider;
    private final Provider<OneTimePasswordProvider> oneTimePasswordProvider;
    private final Provider<AuthorizationScreenFactory> screenFactoryProvider;
    private final Provider<AppConfigSource> appConfigProvider;

    /**
     * References are stored without null checks, so a null provider only fails when get()
     * dereferences it.
     */
    public AuthorizationFlowPresenterFactory2(AuthorizationFlowPresenterFactory module, Provider<AuthorizationFlowFragment> fragmentProvider, Provider<RegistrationFormProviderContract> formProvider, Provider<AbTestProvider> abTestProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<OneTimePasswordProvider> oneTimePasswordProvider, Provider<AuthorizationScreenFactory> screenFactoryProvider, Provider<AppConfigSource> appConfigProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.abTestProvider = abTestProvider;
        this.pushHandlerProvider = pushHandlerProvider;
        this.oneTimePasswordProvider = oneTimePasswordProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public AuthorizationFlowPresenter get() {
        // Java evaluates the arguments left to right, so the fragment is fetched first and the
        // config source last; if any provider throws, the later ones are not queried and
        // createPresenter is never called.
        return providePresenter(module, fragmentProvider.get(), formProvider.get(), abTestProvider.get(), pushHandlerProvider.get(), oneTimePasswordProvider.get(), screenFactoryProvider.get(), appConfigProvider.get());
    }

    /**
     * Static, so callers that already hold the instances can skip the providers. The module's
     * result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AuthorizationFlowPresenter providePresenter(AuthorizationFlowPresenterFactory module, AuthorizationFlowFragment fragment, RegistrationFormProviderContract formProvider, AbTestProvider abTestProvider, GlobalPushHandlerContract pushHandlerProvider, OneTimePasswordProvider oneTimePasswordProvider, AuthorizationScreenFactory screenFactoryProvider, AppConfigSource appConfigProvider) {
        // The parameters named with Provider hold resolved instances, not Provider objects, and
        // reach createPresenter in the same order they arrive.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, formProvider, abTestProvider, pushHandlerProvider, oneTimePasswordProvider, screenFactoryProvider, appConfigProvider));
    }

    /**
     * Each call builds a new factory; no instance is shared between calls.
     */
    public static AuthorizationFlowPresenterFactory2 create(AuthorizationFlowPresenterFactory module, Provider<AuthorizationFlowFragment> fragmentProvider, Provider<RegistrationFormProviderContract> formProvider, Provider<AbTestProvider> abTestProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<OneTimePasswordProvider> oneTimePasswordProvider, Provider<AuthorizationScreenFactory> screenFactoryProvider, Provider<AppConfigSource> appConfigProvider) {
        return new AuthorizationFlowPresenterFactory2(module, fragmentProvider, formProvider, abTestProvider, pushHandlerProvider, oneTimePasswordProvider, screenFactoryProvider, appConfigProvider);
    }
}
