/*
 * Sets the fragment's four package-visible dependencies in one call; they must all be in place
 * before onCreate, which reads appConfigSource.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class SelectVehicleNumberFragmentSetters {
    /**
     * Field injection into the fragment's package-visible fields, for the injector outside this package.
     */
    public static void inject(SelectVehicleNumberFragment receiver, VehicleRepository vehicles,
                              AppConfigSource appConfig, CourierProvider courierProvider, Country country) {
        receiver.vehicleRepository = vehicles;
        receiver.appConfigSource = appConfig;
        receiver.courierProvider = courierProvider;
        // Country decides how inputNumber is masked or validated in onCreateView.
        receiver.country = country;
    }
}
