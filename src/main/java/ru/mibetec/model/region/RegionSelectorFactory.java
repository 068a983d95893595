/*
 * Turns a RegionProviderContract into the TimeZoneProvider the graph asks for, via
 * RegionModule.bindRegionSource, and rejects a null return with checkNotNullFromProvides. It
 * mirrors RegionRepositoryFactory and differs only in the module method and the result type, so
 * both take the same kind of contract as input.
 */
package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timezone.TimeZoneProvider;

import javax.inject.Provider;

/**
 * Factory exposing TimeZoneProvider from RegionProviderContract through RegionModule.bindRegionSource.
 * Each get() resolves regionProvider and calls bindRegionSource again.
 */
public final class RegionSelectorFactory implements Factory<TimeZoneProvider> {
    private final RegionModule module;

    private final Provider<RegionProviderContract> regionProvider;

    public RegionSelectorFactory(RegionModule module, Provider<RegionProviderContract> regionProvider) {
        this.module = module;
        this.regionProvider = regionProvider;
    }

    public static RegionSelectorFactory create(RegionModule module,
            Provider<RegionProviderContract> regionProvider) {
        return new RegionSelectorFactory(module, regionProvider);
    }

    /**
     * Static form for callers holding an already-resolved module and contract. It adds no caching
     * and no checks beyond the null test.
     */
    public static TimeZoneProvider proxyProvide(RegionModule instance, RegionProviderContract regionProvider) {
        return Preconditions.checkNotNullFromProvides(instance.bindRegionSource(regionProvider));
    }

    @Override
    public TimeZoneProvider get() {
        return proxyProvide(module, regionProvider.get());
    }
}
