/*
 * Account number field under IN_BANK_ACCOUNT_NUMBER that uses the phone keypad and an 18-character
 * mask.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * The required flag comes from the caller rather than being fixed.
 */
class InBankAccountNumberField(required : Boolean)
    : TextRegistrationField(
    RegistrationParam.IN_BANK_ACCOUNT_NUMBER,
    required,
    inputType = InputType.TYPE_CLASS_PHONE,
    hint = R.string.profile_account_number_hint,
    mask = "000000000000000000"
)
