/*
 * Static helper that sets the fragment's provider field to the given region provider, replacing
 * whatever it held before.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.model.region.RegionProviderContract;

public final class RegistrationRegionFieldInjector {
    public static void inject(RegistrationRegionFieldFragment target, RegionProviderContract regionProvider) {
        target.provider = regionProvider;
    }
}
