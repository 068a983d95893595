/*
 * Sets the settings provider and the VehicleRepository on the bicycle fragment by direct field
 * assignment, with one independent static method for each and no null checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.vehicle.VehicleRepository;

public final class ProfileSettingsHasBicycleFragmentInjector {
    public static void injectProvider(
        ProfileSettingsHasBicycleFragment profileSettingsHasBicycleFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsHasBicycleFragment.profileSettingsProvider = provider;
    }

    public static void injectVehicleProvider(
        ProfileSettingsHasBicycleFragment profileSettingsHasBicycleFragment,
        VehicleRepository provider
    ) {
        profileSettingsHasBicycleFragment.vehicleProviderContract = provider;
    }
}
