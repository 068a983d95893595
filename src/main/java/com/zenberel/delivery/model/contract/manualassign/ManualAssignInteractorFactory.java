/*
 * Supplies a ManualAssignRepository to a Dagger graph by delegating to
 * ManualAssignModule.createManualAssignProvider. On each call, get() pulls one ApiBuilder, one
 * LocationTrackingProvider and one ContractProvider from their providers. It passes them, in that
 * order, to the static provideManualAssignInteractor, which rejects a null result. No instance is
 * kept between calls, so any reuse of the repository depends on how the providers or the graph
 * scope it.
 */
package com.zenberel.delivery.model.contract.manualassign;

import api.ApiBuilder;

import com.zenberel.delivery.model.contract.ContractProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.location.LocationTrackingProvider;

public final class ManualAssignInteractorFactory implements Factory<ManualAssignRepository> {
    /**
     * Held as a plain instance rather than a provider, so every get() builds through the same
     * module object.
     */
    private final ManualAssignModule module;
    private final Provider<ApiBuilder> apiBuilderProvider;
    private final Provider<LocationTrackingProvider> locationTrackingProvider;
    private final Provider<ContractProvider> contractProvider;

    public ManualAssignInteractorFactory(ManualAssignModule module, Provider<ApiBuilder> apiBuilderProvider, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<ContractProvider> contractProvider) {
        
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
        this.locationTrackingProvider = locationTrackingProvider;
        this.contractProvider = contractProvider;
    }

    public static ManualAssignInteractorFactory create(ManualAssignModule module, Provider<ApiBuilder> apiBuilderProvider, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<ContractProvider> contractProvider) {
        
        return new ManualAssignInteractorFactory(module, apiBuilderProvider, locationTrackingProvider, contractProvider);
    }

    public static ManualAssignRepository provideManualAssignInteractor(ManualAssignModule module, ApiBuilder apiBuilderProvider, LocationTrackingProvider locationTrackingProvider, ContractProvider contractProvider) {
        
        // checkNotNullFromProvides throws if the module method returns null, so a null repository
        // never reaches a dependent.
        return Preconditions.checkNotNullFromProvides(module.createManualAssignProvider(apiBuilderProvider, locationTrackingProvider, contractProvider));
    }

    @Override
    public ManualAssignRepository get() {
        // Each provider is asked anew on every call, so an unscoped binding yields fresh
        // dependencies for each repository built.
        return provideManualAssignInteractor(this.module, this.apiBuilderProvider.get(), this.locationTrackingProvider.get(), this.contractProvider.get());
    }
}
