package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Single address-confirmation photo with its own tutorial layout; camera only unless
 * isGalleryAllowed is passed, and always required.
 */
class BrazilAddressConfirmationPhotoField(
    @StringRes title: Int = R.string.address_confirmation_title,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    showTranslationHint: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.ADDRESS_CONFIRMATION_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.ADDRESS_CONFIRMATION_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    explanationLayout = R.layout.registration_v2_explanation_brazil_address_confirmation,
    isRequired = true,
    showTranslationHint = showTranslationHint
)
