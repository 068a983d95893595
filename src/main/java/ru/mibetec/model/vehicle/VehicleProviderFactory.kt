/*
 * Wires a VehicleProvider from shared infrastructure. Both API interfaces are built by apiBuilder
 * under the same "VehicleApi" name. The single VehicleApi instance serves the provider's save and
 * delete calls and also the VehicleTypeListNetworkResource, which additionally gets the database,
 * text source and clock.
 */
package ru.mibetec.model.vehicle

import time.Clock
import api.ApiBuilder
import app.locale.resources.TextSource
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.vehicle.local.VehicleTypeListNetworkResource
import remote.VehicleApi
import remote.VehicleImageRegistrationApi

class VehicleProviderFactory {
    /**
     * Callers receive only the VehicleRepository interface, not the concrete provider.
     */
    fun createVehicleProvider(
        apiBuilder: ApiBuilder,
        courierProvider: CourierProvider,
        database: DatabaseProvider,
        rawResourceReader: TextSource,
        clock: Clock
    ): VehicleRepository {
        val vehicleApi = apiBuilder.build(VehicleApi::class, "VehicleApi")
        val vehicleImageRegistrationApi = apiBuilder.build(VehicleImageRegistrationApi::class, "VehicleApi")
        return VehicleProvider(
            api = vehicleApi,
            courierProvider = courierProvider,
            vehicleImageRegistrationApi = vehicleImageRegistrationApi,
            vehicleTypeListNetworkResource =  VehicleTypeListNetworkResource(
                api = vehicleApi,
                database = database,
                rawResourceReader = rawResourceReader,
                clock = clock
            )
        )
    }
}
