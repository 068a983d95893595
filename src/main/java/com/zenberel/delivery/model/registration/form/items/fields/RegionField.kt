/*
 * Holds the chosen region and writes its id into the request. It can restore the region by id
 * through the lookup function passed in by the caller.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

import ru.mibetec.model.region.local.Region

class RegionField(
    region: Region?,
    private val getRegionById: (Int) -> Region?
) : RegistrationField(
    isRequired = true,
    RegistrationParam.REGION_ID
) {
    var region: Region? = region

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        requestBuilder.setParam(RegistrationParam.REGION_ID, region?.id.toString())
    }

    override fun validate(): ValidationError? {
        // Checks the region itself rather than isRequired, so a missing region always fails.
        return if (region == null) ValidationError.REQUIRED_FIELD_EMPTY else null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        val regionId = requestBuilder.getValue(RegistrationParam.REGION_ID)?.toString()?.toIntOrNull()
        // For example, a stored "12" calls getRegionById(12). A missing or non-numeric value, or a
        // lookup that returns null, keeps the current region instead of clearing it.
        region = regionId?.let(getRegionById) ?: region
    }
}
