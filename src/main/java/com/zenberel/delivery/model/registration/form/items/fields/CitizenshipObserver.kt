/*
 * Delegate for CitizenshipField.citizenship that reacts after every assignment, even one that
 * keeps the same value. It first runs the change callback, then passes the new value to the
 * field's listeners.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CitizenshipObserver(
    value: Citizenship?,
    private val onFieldChanged: () -> Unit,
    private val field: CitizenshipField
) : ObservableProperty<Citizenship?>(value) {

    override fun afterChange(property: KProperty<*>, oldValue: Citizenship?, newValue: Citizenship?) {
        onFieldChanged()
        field.notifyCitizenshipListeners(newValue)
    }
}
