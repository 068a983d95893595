/*
 * Builds the registration flow presenter for Dagger: it keeps the module plus one Provider per
 * dependency, and each get() pulls a value from every Provider, hands them to the module's
 * providePresenter and rejects a null result. The constructor and create only store references, so
 * no dependency is resolved until get() runs. The static provideFlowPresenter lets a caller that
 * already holds the resolved values skip the Providers and still get the same null check.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import phoneformat.PhoneFormatProvider;
import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.registration.RegistrationApi;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.Router;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.attribution.AttributionTracker;

public final class RegistrationV2FlowPresenterFactory implements Factory<RegistrationV2FlowPresenter> {
    /**
     * Module whose providePresenter does the actual construction; this factory only gathers and
     * forwards its arguments.
     */
    private final RegistrationV2PresenterProvider module;

    private final Provider<RegistrationV2FlowFragment> fragmentProvider;

    private final Provider<RegistrationFormProviderContract> formProvider;

    /**
     * Two routers are kept apart: this one is passed as sessionRouter, while routerProvider
     * supplies flowRouter.
     */
    private final Provider<Router> sessionRouterProvider;

    private final Provider<RegistrationRouter> routerProvider;

    private final Provider<PhoneFormatProvider> phoneFormatProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<RegistrationApi> registrationDataProvider;

    private final Provider<AttributionTracker> attributionProvider;

    private final Provider<AuthorizationProvider> authorizationProvider;

    /**
     * Stores the Providers without calling them, so creating the factory never triggers creation
     * of any dependency.
     */
    public RegistrationV2FlowPresenterFactory(RegistrationV2PresenterProvider module, Provider<RegistrationV2FlowFragment> fragmentProvider, Provider<RegistrationFormProviderContract> formProvider, Provider<Router> sessionRouterProvider, Provider<RegistrationRouter> routerProvider, Provider<PhoneFormatProvider> phoneFormatProvider, Provider<Strings> stringsProvider, Provider<RegistrationApi> registrationDataProvider, Provider<AttributionTracker> attributionProvider, Provider<AuthorizationProvider> authorizationProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.sessionRouterProvider = sessionRouterProvider;
        this.routerProvider = routerProvider;
        this.phoneFormatProvider = phoneFormatProvider;
        this.stringsProvider = stringsProvider;
        this.registrationDataProvider = registrationDataProvider;
        this.attributionProvider = attributionProvider;
        this.authorizationProvider = authorizationProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same ten arguments in the same
     * order.
     */
    public static RegistrationV2FlowPresenterFactory create(RegistrationV2PresenterProvider module, Provider<RegistrationV2FlowFragment> fragmentProvider, Provider<RegistrationFormProviderContract> formProvider, Provider<Router> sessionRouterProvider, Provider<RegistrationRouter> routerProvider, Provider<PhoneFormatProvider> phoneFormatProvider, Provider<Strings> stringsProvider, Provider<RegistrationApi> registrationDataProvider, Provider<AttributionTracker> attributionProvider, Provider<AuthorizationProvider> authorizationProvider) {
        return new RegistrationV2FlowPresenterFactory(module, fragmentProvider, formProvider, sessionRouterProvider, routerProvider, phoneFormatProvider, stringsProvider, registrationDataProvider, attributionProvider, authorizationProvider);
    }

    public static RegistrationV2FlowPresenter provideFlowPresenter(RegistrationV2PresenterProvider module, RegistrationV2FlowFragment fragment, RegistrationFormProviderContract formProvider, Router sessionRouter, RegistrationRouter flowRouter, PhoneFormatProvider phoneFormat, Strings strings, RegistrationApi registrationDataProvider, AttributionTracker attributionTracker, AuthorizationProvider authorizationProvider) {
        // checkNotNullFromProvides throws NullPointerException if providePresenter returns null,
        // so a null presenter never leaves this method; otherwise the value is returned unchanged.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(fragment, formProvider, sessionRouter, flowRouter, phoneFormat, strings, registrationDataProvider, attributionTracker, authorizationProvider));
    }

    @Override
    public RegistrationV2FlowPresenter get() {
        // Each call resolves all nine Providers anew, left to right in parameter order, and calls
        // the module again; nothing is cached in this class, so two calls yield two module
        // invocations.
        return provideFlowPresenter(module, fragmentProvider.get(), formProvider.get(), sessionRouterProvider.get(), routerProvider.get(), phoneFormatProvider.get(), stringsProvider.get(), registrationDataProvider.get(), attributionProvider.get(), authorizationProvider.get());
    }
}
