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
    private final AuthorizationFlowPresenterFactory module;
    private final Provider<AuthorizationFlowFragment> fragmentProvider;
    private final Provider<RegistrationFormProviderContract> formProvider;
    /**
     * Wiring is by position, not by name. sessionProvider carries an AbTestProvider and
     * notifierProvider a OneTimePasswordProvider.
     */
    private final Provider<AbTestProvider> sessionProvider;
    private final Provider<GlobalPushHandlerContract> pushHandlerProvider;
    private final Provider<OneTimePasswordProvider> notifierProvider;
    private final Provider<AuthorizationScreenFactory> routerProvider;
    private final Provider<AppConfigSource> appConfigProvider;

    public AuthorizationFlowPresenterFactory2(AuthorizationFlowPresenterFactory module, Provider<AuthorizationFlowFragment> fragmentProvider, Provider<RegistrationFormProviderContract> formProvider, Provider<AbTestProvider> sessionProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<OneTimePasswordProvider> notifierProvider, Provider<AuthorizationScreenFactory> routerProvider, Provider<AppConfigSource> appConfigProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.sessionProvider = sessionProvider;
        this.pushHandlerProvider = pushHandlerProvider;
        this.notifierProvider = notifierProvider;
        this.routerProvider = routerProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public AuthorizationFlowPresenter get() {
        // Arguments follow providePresenter's parameter order. All eight types differ, so a swap
        // fails to compile.
        return providePresenter(module, fragmentProvider.get(), formProvider.get(), sessionProvider.get(), pushHandlerProvider.get(), notifierProvider.get(), routerProvider.get(), appConfigProvider.get());
    }

    /**
     * Static, so callers that already hold the instances can skip the providers. The module's
     * result passes through Preconditions.e before it is returned.
     */
    public static AuthorizationFlowPresenter providePresenter(AuthorizationFlowPresenterFactory module, AuthorizationFlowFragment fragment, RegistrationFormProviderContract formProvider, AbTestProvider sessionProvider, GlobalPushHandlerContract pushHandlerProvider, OneTimePasswordProvider notifierProvider, AuthorizationScreenFactory routerProvider, AppConfigSource appConfigProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, formProvider, sessionProvider, pushHandlerProvider, notifierProvider, routerProvider, appConfigProvider));
    }

    /**
     * Same as calling the constructor with the same arguments.
     */
    public static AuthorizationFlowPresenterFactory2 create(AuthorizationFlowPresenterFactory module, Provider<AuthorizationFlowFragment> fragmentProvider, Provider<RegistrationFormProviderContract> formProvider, Provider<AbTestProvider> sessionProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<OneTimePasswordProvider> notifierProvider, Provider<AuthorizationScreenFactory> routerProvider, Provider<AppConfigSource> appConfigProvider) {
        return new AuthorizationFlowPresenterFactory2(module, fragmentProvider, formProvider, sessionProvider, pushHandlerProvider, notifierProvider, routerProvider, appConfigProvider);
    }
}
