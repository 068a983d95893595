/*
 * A required citizenship field that holds an optional Citizenship, reports an error when none is
 * chosen, and converts the value to and from request parameters. Every assignment to citizenship
 * goes through CitizenshipObserver, which runs the onFieldChanged callback and then notifies the
 * registered listeners. Because of this, reading from a request fires both as well.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.base.utils.ListenerSet

class CitizenshipField(onFieldChanged: () -> Unit = {}) : RegistrationField(true, RegistrationParam.CITIZENSHIP) {

    var citizenship: Citizenship? by CitizenshipObserver(null, onFieldChanged, this)
    private val citizenshipListeners = ListenerSet<Citizenship?>()

    override fun validate(): ValidationError? {
        return if (isRequired && citizenship == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // When no citizenship is chosen, nothing is written and any earlier value in the builder
        // stays.
        if (citizenship != null) {
            requestBuilder.setParam(RegistrationParam.CITIZENSHIP, citizenship!!.serverName)
        }
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // A missing or non-String value turns into null here.
        val value = requestBuilder.getValue(RegistrationParam.CITIZENSHIP) as? String
        // Matching is done against the enum constant name, ignoring case: "foreign" gives FOREIGN.
        // An unknown string sets citizenship to null, which still fires the callback and the
        // listeners.
        citizenship = value?.let { str -> Citizenship.values().firstOrNull { it.name.equals(str, ignoreCase = true) } }
    }

    // Called by the property delegate after each assignment, with the new value.
    fun notifyCitizenshipListeners(citizenship: Citizenship?) {
        citizenshipListeners.notifyListeners(citizenship)
    }

    fun addCitizenshipListener(listener: (Citizenship?) -> Unit) {
        citizenshipListeners.addListener(listener)
    }

    fun removeCitizenshipListener(listener: (Citizenship?) -> Unit) {
        citizenshipListeners.removeListener(listener)
    }

    companion object
}
