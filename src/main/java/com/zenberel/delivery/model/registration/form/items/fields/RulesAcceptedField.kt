/*
 * Tracks whether the rules are accepted as an observable flag, publishing each new value to
 * function listeners. The flag travels through the request as the string "true" or "false". The
 * form cannot pass validation until the flag is true.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.base.utils.ListenerSet
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RulesAcceptedField : RegistrationField(true, RegistrationParam.RULES_ACCEPTED) {
    //region properties
    private class RulesAcceptedObserver(value: Boolean, private val owner: RulesAcceptedField) : ObservableProperty<Boolean>(value) {
        /**
         * Runs on every assignment, including the one in readFromRequest, whether or not the value
         * changed.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            owner.publishAccepted(newValue)
        }
    }

    private val acceptedPublisher = ListenerSet<Boolean>()

    var isAccepted: Boolean by RulesAcceptedObserver(false, this)
    //endregion

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Sent as the string "true" or "false", not as a Boolean.
        requestBuilder.setParam(RegistrationParam.RULES_ACCEPTED, isAccepted.toString())
    }

    override fun validate(): ValidationError? {
        // Acceptance is enforced here without consulting isRequired, so a false flag always yields
        // REQUIRED_FIELD_EMPTY.
        return if (!isAccepted) ValidationError.REQUIRED_FIELD_EMPTY else null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // Only the exact string "true" counts as accepted. A Boolean true, "TRUE" or a missing
        // value all read as false.
        isAccepted = requestBuilder.getValue(RegistrationParam.RULES_ACCEPTED) == "true"
    }

    fun addAcceptedListener(listener: (Boolean)->Unit) {
        acceptedPublisher.addListener(listener)
    }

    fun removeAcceptedListener(listener: (Boolean)->Unit) {
        acceptedPublisher.removeListener(listener)
    }

    /**
     * Public, so callers can notify listeners without assigning isAccepted.
     */
    fun publishAccepted(isAccepted: Boolean) {
        acceptedPublisher.notifyListeners(isAccepted)
    }
}
