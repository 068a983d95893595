/*
 * Wires ManualAssignProvider from a ManualAssignApi created under a name, the location tracker,
 * and the contract provider.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.ContractProvider
import api.ApiBuilder
import remote.ManualAssignApi
import ru.mibetec.model.location.LocationTrackingProvider

class ManualAssignModule {
    fun createManualAssignProvider(
        builder: ApiBuilder,
        locationTrackingProvider: LocationTrackingProvider,
        repository: ContractProvider
    ): ManualAssignRepository {
        return ManualAssignProvider(
            builder.create(ManualAssignApi::class, "ManualAssignApi"),
            locationTrackingProvider,
            repository
        )
    }
}
