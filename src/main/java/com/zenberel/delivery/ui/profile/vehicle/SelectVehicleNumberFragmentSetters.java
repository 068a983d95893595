package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class SelectVehicleNumberFragmentSetters {
    /**
     * Field injection. All four must be set before onCreate, which reads appConfigSource, and
     * before any later use of the other fields.
     */
    public static void injectAppConfigSource(SelectVehicleNumberFragment receiver, AppConfigSource param) {
        receiver.appConfigSource = param;
    }

    public static void injectCountry(SelectVehicleNumberFragment receiver, Country param) {
        receiver.country = param;
    }

    public static void injectCourierProvider(SelectVehicleNumberFragment receiver, CourierProvider param) {
        receiver.courierProvider = param;
    }

    public static void injectVehicleRepository(SelectVehicleNumberFragment receiver, VehicleRepository param) {
        receiver.vehicleRepository = param;
    }
}
