/*
 * Static setters that write an AppConfigSource and a VehicleRepository straight into the fields of
 * a SelectVehicleModelFragment, one setter for each field.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class SelectVehicleModelFragmentSetters {
    public static void injectAppConfigProvider(SelectVehicleModelFragment receiver, AppConfigSource param) {
        receiver.appConfigProvider = param;
    }

    public static void injectVehicleProvider(SelectVehicleModelFragment receiver, VehicleRepository param) {
        receiver.vehicleProvider = param;
    }
}
