/*
 * Lists transport types from VehicleRepository as single-choice options. An option is checked when
 * its code equals the field's transportTypeCode, and selecting one stores that code. The type list
 * is loaded lazily once and reused for the count, the options and the selection, so an index means
 * the same type in all three.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import javax.inject.Inject
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType

class RegistrationTransportTypeFieldFragment : AbstractSingleChoiceFieldFragment<TransportTypeField>() {
    companion object {
    }

    @Inject
    lateinit var vehicleProvider: VehicleRepository

    private val types: List<CourierTransportType> by lazy { vehicleProvider.getTransportTypes() }

    override fun getOptionCount(): Int = types.size

    override fun getOption(index: Int) = ChoiceOption(
        text = types[index].name,
        isChecked = types[index].code == field.transportTypeCode
    )

    override fun getParam(): RegistrationParam = RegistrationParam.TRANSPORT_TYPE

    override fun onOptionSelected(which: Int) {
        // which indexes the same cached list that getOption used to build the options.
        field.transportTypeCode = types[which].code
    }
}
