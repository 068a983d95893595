/*
 * Sets the settings provider and the VehicleRepository on the transport type fragment by direct
 * field assignment. The repository goes into vehicleProviderContract, although its method is named
 * for vehicle types.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.vehicle.VehicleRepository;

public final class ProfileSettingsTransportTypeFragmentInjector {
    public static void injectProvider(
        ProfileSettingsTransportTypeFragment profileSettingsTransportTypeFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsTransportTypeFragment.profileSettingsProvider = provider;
    }

    public static void injectVehicleTypeProvider(
        ProfileSettingsTransportTypeFragment profileSettingsTransportTypeFragment,
        VehicleRepository provider
    ) {
        profileSettingsTransportTypeFragment.vehicleProviderContract = provider;
    }
}
