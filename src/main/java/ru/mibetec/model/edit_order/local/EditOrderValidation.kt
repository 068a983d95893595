/*
 * Bundles per-address validation results with optional payment changes; allAddressesValid is true
 * for an empty list.
 */
package ru.mibetec.model.edit_order.local

class EditOrderValidation(
    private val orderId: String,
    val addressesValidations: List<EditAddressValidation>,
    val orderChanges: EditOrderChanges?
) {
    val allAddressesValid = addressesValidations.all { it.noErrors }
}
