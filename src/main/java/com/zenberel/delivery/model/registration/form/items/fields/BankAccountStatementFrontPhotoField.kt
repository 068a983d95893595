/*
 * Configures a single-image registration field for the front of a bank account statement, pairing
 * its registration parameter with the matching photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * isRequired is fixed to true and not exposed, so callers cannot make this photo optional; only
 * the title, hint, gallery access and translation hint vary.
 */
class BankAccountStatementFrontPhotoField(
    @StringRes title: Int = R.string.bank_account_statement_front_hint,
    @StringRes hint: Int = R.string.bank_account_statement_front_sub,
    isGalleryAllowed: Boolean = false,
    showTranslationHint: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true,
    showTranslationHint = showTranslationHint
)
