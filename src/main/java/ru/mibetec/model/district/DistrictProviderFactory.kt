/*
 * Builds a DistrictProvider around a DistrictApi created by the given ApiBuilder.
 */
package ru.mibetec.model.district

import api.ApiBuilder
import districtapi.DistrictApi

class DistrictProviderFactory {
    fun create(builder: ApiBuilder): DistrictProvider {
        return DistrictProvider(
            builder.build(DistrictApi::class, "DistrictApi")
        )
    }
}
