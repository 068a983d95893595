/*
 * Builds a ManualAssignPresenter for Dagger by handing a ManualAssignRepository, a Strings
 * instance and a Router to the module's createPresenter. The instance path, get(), asks each
 * provider for a value on every call and passes the results to the static
 * provideManualAssignPresenter. That static method also serves callers that already hold the three
 * dependencies. Nothing is cached here, so each get() call reaches createPresenter again.
 */
package com.zenberel.delivery.ui.contract.manualassign;

import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;

import javax.inject.Provider;

public final class ManualAssignPresenterFactory2 implements Factory<ManualAssignPresenter> {

    /**
     * Used directly rather than through a provider, so the same module object serves every get()
     * call.
     */
    private final ManualAssignPresenterFactory module;
    private final Provider<ManualAssignRepository> modelProvider;
    private final Provider<Strings> stringsProvider;
    private final Provider<Router> routerProvider;

    public ManualAssignPresenterFactory2(
            ManualAssignPresenterFactory module,
            Provider<ManualAssignRepository> modelProvider,
            Provider<Strings> stringsProvider,
            Provider<Router> routerProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.stringsProvider = stringsProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Only wraps the constructor; the providers are stored and none is asked for a value until
     * get() runs.
     */
    public static ManualAssignPresenterFactory2 newInstance(
            ManualAssignPresenterFactory module,
            Provider<ManualAssignRepository> modelProvider,
            Provider<Strings> stringsProvider,
            Provider<Router> routerProvider) {
        return new ManualAssignPresenterFactory2(module, modelProvider, stringsProvider, routerProvider);
    }

    public static ManualAssignPresenter provideManualAssignPresenter(
            ManualAssignPresenterFactory module,
            ManualAssignRepository model,
            Strings strings,
            Router router) {
        // A null from createPresenter raises a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(model, strings, router));
    }

    @Override
    public ManualAssignPresenter get() {
        // The providers are resolved once per call, in argument order: repository, strings,
        // router.
        return provideManualAssignPresenter(module, modelProvider.get(), stringsProvider.get(), routerProvider.get());
    }
}
