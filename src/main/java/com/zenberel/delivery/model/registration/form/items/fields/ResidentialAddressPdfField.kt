/*
 * Declares a required upload field for the residential address document. It accepts only PDF files
 * and always shows the same explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField

import my.delivery.R

/**
 * Title, hint and help can be replaced per form, while the parameter and the PDF-only MIME list
 * are fixed.
 */
class ResidentialAddressPdfField(
    @StringRes title: Int = R.string.registration_turkey_residential_address_title,
    @StringRes hint: Int = R.string.registration_turkey_residential_address_hint,
    @StringRes help: Int = R.string.profile_pdf_file_help
) : FileField(
    registrationParam = RegistrationParam.RESIDENTIAL_ADDRESS_PDF,
    title = title,
    hint = hint,
    help = help,
    explanationLayout = R.layout.registration_v2_explanation_turkey_residential_address,
    supportedMimeTypes = listOf("application/pdf"),
    isRequired = true
)
