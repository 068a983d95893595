/*
 * Builds a RegistrationV2TransportTypePresenter for Dagger by pulling a fragment, a registration
 * form, a VehicleRepository and a Strings instance from their providers and handing them to
 * component.createPresenter. get() is the provider path and reads every provider again on each
 * call. The static createPresenter is the direct path. Both paths end in the same null check, so a
 * null presenter throws instead of being injected. The only state is the five final fields, set
 * once in the constructor.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.vehicle.VehicleRepository;

import javax.inject.Provider;

public final class TransportTypePresenterFactory implements Factory<RegistrationV2TransportTypePresenter> {
    /**
     * Does the actual construction; this class only gathers the arguments for it.
     */
    private final RegistrationV2TransportTypePresenterFactory component;

    private final Provider<RegistrationV2TransportTypeFragment> fragmentProvider;

    private final Provider<RegistrationFormProviderContract> formProvider;

    /**
     * Supplies the VehicleRepository that is passed to the presenter after the form.
     */
    private final Provider<VehicleRepository> vehicleTypeProvider;

    private final Provider<Strings> stringsProvider;

    public TransportTypePresenterFactory(
            RegistrationV2TransportTypePresenterFactory component,
            Provider<RegistrationV2TransportTypeFragment> fragmentProvider,
            Provider<RegistrationFormProviderContract> formProvider,
            Provider<VehicleRepository> vehicleTypeProvider,
            Provider<Strings> stringsProvider
    ) {
        this.component = component;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.vehicleTypeProvider = vehicleTypeProvider;
        this.stringsProvider = stringsProvider;
    }

    public static TransportTypePresenterFactory create(
            RegistrationV2TransportTypePresenterFactory component,
            Provider<RegistrationV2TransportTypeFragment> fragmentProvider,
            Provider<RegistrationFormProviderContract> formProvider,
            Provider<VehicleRepository> vehicleTypeProvider,
            Provider<Strings> stringsProvider
    ) {
        return new TransportTypePresenterFactory(component, fragmentProvider, formProvider, vehicleTypeProvider, stringsProvider);
    }

    /**
     * Static so callers that already hold plain instances can build the presenter without the
     * provider wrappers. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RegistrationV2TransportTypePresenter createPresenter(
            RegistrationV2TransportTypePresenterFactory component,
            RegistrationV2TransportTypeFragment fragment,
            RegistrationFormProviderContract formProvider,
            VehicleRepository vehicleTypeProvider,
            Strings stringsProvider
    ) {
        // checkNotNullFromProvides throws a NullPointerException when component.createPresenter
        // returns null, so a caller never receives a null presenter from this method.
        return Preconditions.checkNotNullFromProvides(component.createPresenter(fragment, formProvider, vehicleTypeProvider, stringsProvider));
    }

    @Override
    public RegistrationV2TransportTypePresenter get() {
        // Each get() fetches values from all four providers, in argument order: fragment, form,
        // repository, strings. Whether those are new objects depends on how each provider is
        // scoped.
        return createPresenter(
                component,
                fragmentProvider.get(),
                formProvider.get(),
                vehicleTypeProvider.get(),
                stringsProvider.get()
        );
    }
}
