/*
 * Open, required text field for the Brazilian legal-entity tax id, shaped like the individual tax
 * id field but bound to TAX_ID_NUMBER_LEGAL_BRAZIL, with a CNPJ hint by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

open class TaxIdNumberLegalBrazilField(
    inputType: Int = InputType.TYPE_CLASS_PHONE,
    @StringRes hint: Int = R.string.profile_cnpj_hint,
    mask: String? = null
) : TextRegistrationField(
    registrationParam = RegistrationParam.TAX_ID_NUMBER_LEGAL_BRAZIL,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask
)
