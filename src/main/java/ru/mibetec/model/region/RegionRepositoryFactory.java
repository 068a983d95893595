/*
 * Adapts a resolved RegionProviderContract into a ContractRepository by passing it to
 * RegionModule.bindTracker, and throws if that method returns null. get() fetches the contract
 * from its provider each time, so the repository is only as shared as the contract binding it
 * wraps.
 */
package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import contract.ContractRepository;

import javax.inject.Provider;

/**
 * Factory exposing ContractRepository through RegionModule.bindTracker, built from the
 * RegionProviderContract binding. Each get() calls bindTracker again.
 */
public final class RegionRepositoryFactory implements Factory<ContractRepository> {
    private final RegionModule module;

    private final Provider<RegionProviderContract> regionProvider;

    public RegionRepositoryFactory(RegionModule module, Provider<RegionProviderContract> regionProvider) {
        this.module = module;
        this.regionProvider = regionProvider;
    }

    public static RegionRepositoryFactory create(RegionModule module,
            Provider<RegionProviderContract> regionProvider) {
        return new RegionRepositoryFactory(module, regionProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds both the module and the
     * contract. It adds only the null check.
     */
    public static ContractRepository proxyProvide(RegionModule instance, RegionProviderContract regionProvider) {
        return Preconditions.checkNotNullFromProvides(instance.bindTracker(regionProvider));
    }

    @Override
    public ContractRepository get() {
        return proxyProvide(module, regionProvider.get());
    }
}
