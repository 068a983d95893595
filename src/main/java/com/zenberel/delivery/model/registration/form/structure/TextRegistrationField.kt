/*
 * Holds one text value for a registration form, copies it to and from a ParamsBuilder under its
 * FormParam, and checks required input. Every assignment to value runs onValueChanged, including
 * the one made by readFromRequest, and that method passes the new value to the private
 * valueSubject listeners.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.text.InputType
import com.zenberel.delivery.model.registration.FormParam
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.ParamsBuilder
import kotlin.properties.Delegates
import ru.mibetec.base.utils.ListenerSet

abstract class TextRegistrationField(val registrationParam: FormParam, isRequired: Boolean, val inputType: Int = InputType.TYPE_CLASS_TEXT, val hint: Int, val icon: Int = 0, val mask: String? = null, val digits: String? = null, val messageOnFocus: FocusMessage? = null): RegistrationField(isRequired, registrationParam) {
    class FocusMessage(val titleResId: Int, val bodyResId: Int)

    private val valueSubject = ListenerSet<String?>()
    /**
     * The observable delegate fires after every assignment, even when the new value equals the old
     * one.
     */
    var value: String? by Delegates.observable(null){ _, _, newValue -> onValueChanged(newValue)}

    init {
        // Construction throws IllegalStateException for any parameter whose type is not TEXT.
        if (registrationParam.paramType != ParamType.TEXT) {
            error("${registrationParam.paramName} is not a text parameter")
        }
    }

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        requestBuilder.setParam(registrationParam, value)
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // A stored value that is not a String turns into null here, which clears the field.
        value = requestBuilder.getValue(registrationParam) as? String
    }

    override fun validate(): ValidationError? {
        return when {
            // Whitespace-only input counts as empty, and a field that is not required never fails.
            isRequired && value.isNullOrBlank() -> ValidationError.REQUIRED_FIELD_EMPTY
            else -> null
        }
    }

    /**
     * An override that does not call super stops the listeners from being notified.
     */
    open fun onValueChanged(newValue: String?) {
        valueSubject.notifyListeners(newValue)
    }
}
