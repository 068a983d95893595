/*
 * Configures a single-image registration field for the back of a bank account statement, tying one
 * registration parameter to one photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Unlike the front-side field, isRequired is a constructor argument that defaults to true, and the
 * hint defaults to 0 instead of a string resource.
 */
class BankAccountStatementBackPhotoField(
    @StringRes title: Int = R.string.bank_account_statement_back_hint,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    isRequired: Boolean = true,
    showTranslationHint: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.BANK_ACCOUNT_STATEMENT_BACK_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.BANK_ACCOUNT_STATEMENT_BACK_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = isRequired,
    showTranslationHint = showTranslationHint
)
