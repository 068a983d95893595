/*
 * Holds a birth date for registration, writes it to and reads it from a ParamsBuilder, and checks
 * that it is present and meets an optional minimum age. Every assignment to birtday goes through
 * the observable delegate and fires the registered listeners, including an assignment made by
 * readFromRequest.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import clock.ClockProvider
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.base.formatter.date.DateFormatter2
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import org.joda.time.Years
import ru.mibetec.base.utils.ListenerSet

class BirthDateField(
    private val minAge: Int? = null,
    isRequired: Boolean = true
) : RegistrationField(isRequired, RegistrationParam.BIRTH_DATE) {

    private val listeners = ListenerSet<LocalDate?>()

    /**
     * Observable, so listeners are called after every assignment, even one that repeats the
     * current value.
     */
    var birtday: LocalDate? by Delegates.observable(null) { _, _, newValue ->
        notifyBirtdayChanged(newValue)
    }

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Passes null when no date is set, so the parameter is written either way.
        requestBuilder.setParam(RegistrationParam.BIRTH_DATE, birtday?.let { DateFormatter2.format(it) })
    }

    override fun validate(): ValidationError? {
        if (isRequired && birtday == null) {
            return ValidationError.REQUIRED_FIELD_EMPTY
        }

        // Age counts whole years up to today, so a date one day short of the 18th birthday gives
        // 17, and minAge 18 returns TOO_YOUNG; an unset date skips this check.
        if (minAge != null && getAge() != null && getAge()!! < minAge) {
            return ValidationError.TOO_YOUNG
        }

        return null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        val value = requestBuilder.getValue(RegistrationParam.BIRTH_DATE)
        (value as? String)?.let { stringValue ->
            if (stringValue.isNotBlank()) {
                // A blank or non-string value leaves birtday unchanged, while an unparsable string
                // sets it to null and notifies listeners.
                val date = try {
                    LocalDate.parse(stringValue)
                } catch (e: Exception) {
                    null
                }
                birtday = date
            }
        }
    }

    fun addListener(listener: (LocalDate?) -> Unit) {
        listeners.addListener(listener)
    }

    fun getAge(): Int? {
        val birthDate = birtday ?: return null

        return Years.yearsBetween(birthDate, ClockProvider.today()).years
    }

    fun removeListener(listener: (LocalDate?) -> Unit) {
        listeners.removeListener(listener)
    }

    fun notifyBirtdayChanged(date: LocalDate?) {
        listeners.notifyListeners(date)
    }
}
