/*
 * Open, required text field for a Brazilian tax id number that defaults to the phone keyboard and
 * takes an optional mask; subclasses or callers can change the keyboard, hint and mask.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

open class TaxIdNumberBrazilField(
    inputType: Int = InputType.TYPE_CLASS_PHONE,
    @StringRes hint: Int = R.string.tax_id_number_hint,
    mask: String? = null
) : TextRegistrationField(
    registrationParam = RegistrationParam.TAX_ID_NUMBER_BRAZIL,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask
)
