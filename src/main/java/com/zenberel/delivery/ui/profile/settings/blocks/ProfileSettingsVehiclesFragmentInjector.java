/*
 * Sets the app config source and the VehicleRepository on the vehicles fragment, storing them in
 * appConfigProvider and vehicleProvider by direct assignment, with one static method each.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class ProfileSettingsVehiclesFragmentInjector {
    public static void injectAppConfig(
        ProfileSettingsVehiclesFragment profileSettingsVehiclesFragment,
        AppConfigSource provider
    ) {
        profileSettingsVehiclesFragment.appConfigProvider = provider;
    }

    public static void injectVehicleProvider(
        ProfileSettingsVehiclesFragment profileSettingsVehiclesFragment,
        VehicleRepository provider
    ) {
        profileSettingsVehiclesFragment.vehicleProvider = provider;
    }
}
