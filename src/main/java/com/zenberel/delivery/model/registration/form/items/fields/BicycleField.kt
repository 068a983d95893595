/*
 * Holds whether the courier has a bicycle as an observable flag, notifying registered listeners
 * after each assignment. The flag is written to and read from the request under HAS_BICYCLE, and
 * it never fails validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BicycleField : RegistrationField(true, RegistrationParam.HAS_BICYCLE) {
    companion object

    /**
     * afterChange runs on every assignment, even when the value is unchanged, so readFromRequest
     * also fires the listeners.
     */
    private class BicycleChangeObserver(value: Boolean, private val owner: BicycleField) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            owner.notifyListeners()
        }
    }

    /**
     * A read-only set that is replaced on each add or remove. Equal listeners are held once, and a
     * loop in progress keeps iterating its own snapshot.
     */
    private var listeners: Set<BicycleChangeListener> = HashSet()

    var hasBicycle: Boolean by BicycleChangeObserver(false, this)

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        requestBuilder.setParam(RegistrationParam.HAS_BICYCLE, hasBicycle)
    }

    override fun validate() = null

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // A missing or non-Boolean stored value becomes false.
        hasBicycle = requestBuilder.getValue(RegistrationParam.HAS_BICYCLE) as? Boolean ?: false
    }

    fun addListener(listener: BicycleChangeListener) {
        listeners += listener
    }

    fun removeListener(listener: BicycleChangeListener) {
        listeners -= listener
    }

    private fun notifyListeners() {
        for (listener in listeners) {
            listener.invoke()
        }
    }

    interface BicycleChangeListener {
        operator fun invoke()
    }
}
