/*
 * Supplies a RegistrationFailedPresenter for injection by resolving a CourierProvider from its
 * provider and passing it to the held module's createPresenter. get resolves the provider anew on
 * each call and routes through the static method, which rejects a null result via
 * Preconditions.checkNotNullFromProvides. create simply wraps the constructor.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class RegistrationFailedPresenterFactory2 implements Factory<RegistrationFailedPresenter> {
    private final RegistrationFailedPresenterFactory module;

    private final Provider<CourierProvider> courierProvider;

    public RegistrationFailedPresenterFactory2(RegistrationFailedPresenterFactory module,
            Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
    }

    @Override
    public RegistrationFailedPresenter get() {
        // No result is cached, so each get call asks the module for a presenter again.
        return provideRegistrationFailedPresenter(module, courierProvider.get());
    }

    public static RegistrationFailedPresenterFactory2 create(RegistrationFailedPresenterFactory module,
            Provider<CourierProvider> courierProvider) {
        return new RegistrationFailedPresenterFactory2(module, courierProvider);
    }

    /**
     * Static path for callers that already hold a CourierProvider. The module's result goes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RegistrationFailedPresenter provideRegistrationFailedPresenter(
            RegistrationFailedPresenterFactory module, CourierProvider courierProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(courierProvider));
    }
}
