/*
 * Wires dependencies into a LocationTrackingService by writing its fields directly from static
 * methods, one field per method. Because of this, the service needs no constructor arguments or
 * setters of its own. Each value is stored as given, with no null check, and calling a method
 * again replaces the earlier value. The methods depend on the service's field names and on those
 * fields being reachable from this package.
 */
package com.zenberel.delivery.location;

import com.zenberel.delivery.location.geofence.GeofenceTracker;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

public final class LocationTrackingInjector {

    public static void setCodPaymentProvider(LocationTrackingService object, CodPaymentProvider codPaymentProvider) {
        object.codPaymentProvider = codPaymentProvider;
    }

    public static void setCountry(LocationTrackingService object, Country country) {
        object.country = country;
    }

    public static void setPaidWaitingProvider(LocationTrackingService object, PaidWaitingProvider paidWaitingProvider) {
        object.paidWaitingProvider = paidWaitingProvider;
    }

    public static void setCountryProvider(LocationTrackingService object, CountryProvider countryProvider) {
        object.countryProvider = countryProvider;
    }

    /**
     * The argument is a GeofenceTracker, but it is stored in the service field named
     * geofenceProvider.
     */
    public static void setGeofenceClient(LocationTrackingService object, GeofenceTracker geofenceTracker) {
        object.geofenceProvider = geofenceTracker;
    }

    public static void setLocationTrackingManager(LocationTrackingService object, LocationTrackingManager locationTrackingManager) {
        object.locationTrackingManager = locationTrackingManager;
    }

    /**
     * The value is stored in courierActivityConfigProvider, a field whose name differs from this
     * setter's.
     */
    public static void setCourierActivityProvider(LocationTrackingService object, CourierActivityProvider courierActivityProvider) {
        object.courierActivityConfigProvider = courierActivityProvider;
    }

    public static void setLocationTrackingProvider(LocationTrackingService object, LocationTrackingProvider locationTrackingProvider) {
        object.locationTrackingProvider = locationTrackingProvider;
    }

}
