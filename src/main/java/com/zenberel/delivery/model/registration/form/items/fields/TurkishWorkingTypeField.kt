/*
 * Holds one TurkishWorkingType choice, writes it to and reads it from a ParamsBuilder by enum
 * name, and requires it to be set. Each assignment to type notifies the registered listeners,
 * including an assignment made by readFromRequest.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates
import ru.mibetec.base.utils.ListenerSet

/**
 * Тип занятости для курьеров из Турции.
 */
class TurkishWorkingTypeField : RegistrationField(isRequired = true, RegistrationParam.TR_WORKING_TYPE) {
    companion object

    private val listeners = ListenerSet<TurkishWorkingType?>()

    var type: TurkishWorkingType? by Delegates.observable(null) { _, _, newValue ->
        notifyTypeChanged(newValue)
    }

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Nothing is written when type is null, so a previously set parameter is not overwritten,
        // unlike the birth date field, which writes null.
        type?.name?.let {
            requestBuilder.setParam(RegistrationParam.TR_WORKING_TYPE, it)
        }
    }

    override fun validate(): ValidationError? {
        if (isRequired && type == null) {
            return ValidationError.REQUIRED_FIELD_EMPTY
        }

        return null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        val value = requestBuilder.getValue(RegistrationParam.TR_WORKING_TYPE) as? String
        // Matches by exact enum name; a missing, non-string or unknown value resolves to null and
        // still notifies listeners.
        type = TurkishWorkingType.values().firstOrNull { it.name == value }
    }

    fun addListener(listener: (TurkishWorkingType?) -> Unit) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: (TurkishWorkingType?) -> Unit) {
        listeners.removeListener(listener)
    }

    fun notifyTypeChanged(type: TurkishWorkingType?) {
        listeners.notifyListeners(type)
    }
}
