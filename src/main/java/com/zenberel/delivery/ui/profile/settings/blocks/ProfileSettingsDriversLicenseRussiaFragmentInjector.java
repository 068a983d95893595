/*
 * Stores the given VehicleRepository in the driver's license fragment's vehicleProviderContract
 * field by direct assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.vehicle.VehicleRepository;

public final class ProfileSettingsDriversLicenseRussiaFragmentInjector {
    public static void injectVehicleProvider(
        ProfileSettingsDriversLicenseRussiaFragment profileSettingsDriversLicenseRussiaFragment,
        VehicleRepository provider
    ) {
        profileSettingsDriversLicenseRussiaFragment.vehicleProviderContract = provider;
    }
}
