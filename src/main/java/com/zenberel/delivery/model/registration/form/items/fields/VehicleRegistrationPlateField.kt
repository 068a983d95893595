/*
 * Open, required text field for a vehicle registration plate, bound to the
 * VN_VEHICLE_REGISTRATION_PLATE parameter.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * The default input type turns off suggestions; the mask is fixed and cannot be configured, so
 * only the input type and hint can be changed.
 */
open class VehicleRegistrationPlateField (
    inputType: Int = InputType.TYPE_CLASS_TEXT
            or InputType.TYPE_TEXT_VARIATION_FILTER
            or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    @StringRes hint: Int = R.string.transport_number_hint
): TextRegistrationField(
    registrationParam = RegistrationParam.VN_VEHICLE_REGISTRATION_PLATE,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = "00A!-0000000000"
)
