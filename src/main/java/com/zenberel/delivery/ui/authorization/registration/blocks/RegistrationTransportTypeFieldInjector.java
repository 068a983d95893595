/*
 * Static helper that stores the given VehicleRepository in the fragment's vehicleProvider field;
 * the value is assigned as passed, with no checks.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.model.vehicle.VehicleRepository;

public final class RegistrationTransportTypeFieldInjector {
    public static void inject(RegistrationTransportTypeFieldFragment target,
                              VehicleRepository typeProvider) {
        target.vehicleProvider = typeProvider;
    }
}
