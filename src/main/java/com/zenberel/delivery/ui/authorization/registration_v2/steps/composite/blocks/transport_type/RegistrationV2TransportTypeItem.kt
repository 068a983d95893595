/*
 * Holds one transport-type choice for display: its source type, label, checked flag and view tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import ru.mibetec.model.vehicle.local.CourierTransportType

internal data class RegistrationV2TransportTypeItem(
    val transportType: CourierTransportType,
    val title: String,
    val isChecked: Boolean,
    val tag: String
)
