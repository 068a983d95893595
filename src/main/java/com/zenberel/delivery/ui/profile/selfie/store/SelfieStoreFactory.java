/*
 * Factory that produces the selfie screen's SelfieStore by calling the SelfiePresentationModule's
 * store method with six values read from Providers. get reads each Provider on every call and
 * passes the values through the static createStore, which rejects a null store via
 * Preconditions.checkNotNullFromProvides. The static create builds the factory from the module and
 * Providers without further setup.
 */
package com.zenberel.delivery.ui.profile.selfie.store;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class SelfieStoreFactory implements
        Factory<SelfieStore> {
    private final SelfiePresentationModule module;

    private final Provider<SelfieFragment> fragmentProvider;

    /**
     * Despite its name, this supplies the Router, which is passed to the module as the second
     * store argument.
     */
    private final Provider<Router> presentationProvider;

    /**
     * Supplies the SelfieRouterProvider, which is passed to the module as the third store
     * argument.
     */
    private final Provider<SelfieRouterProvider> dataProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<ProfileSettingsProvider> profileSettingsProvider;

    private final Provider<CourierProvider> courierProvider;

    public SelfieStoreFactory(SelfiePresentationModule module,
            Provider<SelfieFragment> fragmentProvider,
            Provider<Router> presentationProvider, Provider<SelfieRouterProvider> dataProvider,
            Provider<Strings> stringsProvider,
            Provider<ProfileSettingsProvider> profileSettingsProvider,
            Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.presentationProvider = presentationProvider;
        this.dataProvider = dataProvider;
        this.stringsProvider = stringsProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.courierProvider = courierProvider;
    }

    public static SelfieStoreFactory create(SelfiePresentationModule module,
            Provider<SelfieFragment> fragmentProvider,
            Provider<Router> presentationProvider, Provider<SelfieRouterProvider> dataProvider,
            Provider<Strings> stringsProvider,
            Provider<ProfileSettingsProvider> profileSettingsProvider,
            Provider<CourierProvider> courierProvider) {
        return new SelfieStoreFactory(module, fragmentProvider, presentationProvider, dataProvider,
                stringsProvider, profileSettingsProvider, courierProvider);
    }

    /**
     * The module's store call receives the values in exactly this order; a null return throws a
     * NullPointerException instead of handing out a missing store.
     */
    public static SelfieStore createStore(SelfiePresentationModule instance,
            SelfieFragment fragment, Router presentation, SelfieRouterProvider data, Strings strings,
            ProfileSettingsProvider profileSettingsProvider, CourierProvider courierProvider) {
        return Preconditions
                .checkNotNullFromProvides(instance.store(fragment, presentation, data, strings, profileSettingsProvider, courierProvider));
    }

    @Override
    public SelfieStore get() {
        // The fragment Provider is read on each get, so the store is built for whichever
        // SelfieFragment that Provider returns at that moment.
        return createStore(module, fragmentProvider.get(), presentationProvider.get(), dataProvider.get(),
                stringsProvider.get(), profileSettingsProvider.get(), courierProvider.get());
    }
}
