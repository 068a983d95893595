/*
 * Static setters that write an AppConfigSource and a VehicleRepository straight into the matching
 * fields of a SelectVehicleTypeFragment, one setter for each field.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class SelectVehicleTypeFragmentSetters {
    public static void injectAppConfigProvider(SelectVehicleTypeFragment receiver, AppConfigSource param) {
        receiver.appConfigProvider = param;
    }

    public static void injectVehicleProvider(SelectVehicleTypeFragment receiver, VehicleRepository param) {
        receiver.vehicleProvider = param;
    }
}
