/*
 * Builds a registration form provider from the app config, vehicle, region and A/B test sources,
 * plus the country and an Android context. Callers see it only through the contract interface, and
 * each call creates a new instance.
 */
package com.zenberel.delivery.model.registration.form

import app.abtest.AbTestProvider
import android.content.Context
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.vehicle.VehicleRepository

class RegistrationFormProviderFactory {

    fun create(appConfigProviderContract: AppConfigSource,
               vehicleProviderContract: VehicleRepository,
               regionProviderContract: RegionProviderContract,
               abTestingProvider: AbTestProvider,
               country: Country,
               context: Context): RegistrationFormProviderContract {

        // The constructor takes the context before the country, the reverse of the order in
        // create's parameters.
        return RegistrationFormProvider(appConfigProviderContract, vehicleProviderContract, regionProviderContract, abTestingProvider, context, country)
    }
}
