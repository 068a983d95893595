/*
 * Exposes CourierProvider.onUserUpdated as a plain function value, so a caller that holds only a
 * (CourierWithRelations) -> Unit can pass on an updated courier.
 */
package com.zenberel.delivery.model.profile_settings

import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations

class CourierUpdateFunction(private val courierProvider: CourierProvider) : (CourierWithRelations) -> Unit {

    override fun invoke(courier: CourierWithRelations) = courierProvider.onUserUpdated(courier)
}
