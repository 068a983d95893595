/*
 * Required file field that accepts only PDF documents and stores the upload under
 * RegistrationParam.TR_TAX_PLATE_RECORD.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField
import my.delivery.R

/**
 * The title, hint and help text can be overridden, while the accepted MIME type list and the
 * tutorial layout are fixed.
 */
class TurkeyCriminalRecordField(
    @StringRes title: Int = R.string.registration_turkey_criminal_record_title,
    @StringRes hint: Int = R.string.registration_turkey_criminal_record_hint,
    @StringRes help: Int = R.string.profile_pdf_file_help
) : FileField(
    RegistrationParam.TR_TAX_PLATE_RECORD,
    title,
    hint,
    help,
    R.layout.registration_v2_explanation_turkey_tax_plate_record,
    listOf("application/pdf"),
    isRequired = true
)
