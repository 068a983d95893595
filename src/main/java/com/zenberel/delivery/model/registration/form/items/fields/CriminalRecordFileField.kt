/*
 * Declares a required upload field for the criminal record document. It accepts only PDF files and
 * always shows the same explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField

import my.delivery.R

/**
 * Title, hint and help fall back to string resources that each form may replace, while the
 * parameter, the MIME list and the required flag stay fixed.
 */
class CriminalRecordFileField(
    @StringRes title: Int = R.string.registration_turkey_criminal_record_title,
    @StringRes hint: Int = R.string.registration_turkey_criminal_record_hint,
    @StringRes help: Int = R.string.profile_pdf_file_help
) : FileField(
    registrationParam = RegistrationParam.CRIMINAL_RECORD_FILE,
    title = title,
    hint = hint,
    help = help,
    explanationLayout = R.layout.registration_v2_explanation_turkey_criminal_record,
    supportedMimeTypes = listOf("application/pdf"),
    isRequired = true
)
