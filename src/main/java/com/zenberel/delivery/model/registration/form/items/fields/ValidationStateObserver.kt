/*
 * Delegate for PromoCodeField.validationState that pushes each assigned state, repeats included,
 * into the field's BehaviorSubject. As a result, observeValidationState subscribers see every
 * change after the initial state.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ValidationStateObserver(
    initialValue: PromoCodeField.ValidationState,
    private val field: PromoCodeField
) : ObservableProperty<PromoCodeField.ValidationState>(initialValue) {

    override fun afterChange(property: KProperty<*>,
                             oldValue: PromoCodeField.ValidationState,
                             newValue: PromoCodeField.ValidationState) {

        // The subject is private in the field, so it is reached through the internal companion
        // accessor.
        PromoCodeField.getValidationStateSubject(field).onNext(newValue)
    }
}
