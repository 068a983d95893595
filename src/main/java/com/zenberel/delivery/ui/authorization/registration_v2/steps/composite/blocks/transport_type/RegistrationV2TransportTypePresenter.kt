/*
 * Turns the repository's transport types into display items and pushes them to the view. The item
 * whose code equals the field's stored transportTypeCode is marked checked. The items are rebuilt
 * on first attach, after each selection, and on each emission of the vehicle-type resource while a
 * view is attached. The presenter keeps the last fetched list so that an index from the view maps
 * back to a transport type.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType

internal class RegistrationV2TransportTypePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationField: TransportTypeField,
    private val vehicleProvider: VehicleRepository,
    private val strings: Strings,
) : BaseMoxyPresenter<RegistrationV2TransportTypeView>() {
    /**
     * This is the list last shown to the view. onItemSelected indexes into it, so it must stay in
     * the same order as the displayed buttons.
     */
    private var transportTypes: List<CourierTransportType> = emptyList()

    private fun updateItems() {
        transportTypes = vehicleProvider.getTransportTypes()
        // Both the title and the tag come from the name. If no code matches, nothing is checked;
        // if codes repeat, several items are checked.
        var items = transportTypes.map { type ->
            RegistrationV2TransportTypeItem(
                transportType = type,
                title = type.name,
                isChecked = registrationField.transportTypeCode == type.code,
                tag = type.name
            )
        }

        viewState.showItems(items)
    }

    override fun onAttachView(view: RegistrationV2TransportTypeView) {
        super.onAttachView(view)
        // The subscription is disposed before detach, so repository emissions refresh the items
        // only while a view is attached.
        vehicleProvider.getVehicleTypeListResource().observeState()
            .observeOnUi()
            .subscribe {
                updateItems()
            }
            .disposeBeforeDetach()
    }

    fun onItemSelected(index: Int) {
        // An index outside the cached list throws. After the selection is stored, the rebuild
        // moves the checked state to match.
        registrationField.transportTypeCode = transportTypes[index].code
        updateItems()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Sent once per presenter; the view state replays it when a view attaches again.
        viewState.setTag(RegistrationParam.TRANSPORT_TYPE.paramName)

        updateItems()
    }
}
