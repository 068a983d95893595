package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * The back side photo of the address confirmation document.
 */
class AddressConfirmationBackPhotoField(
    titleResId: Int = R.string.profile_passport_photo_hint_2,
    messageText: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.ADDRESS_CONFIRMATION_BACK_PHOTO,
    title = titleResId,
    hint = messageText,
    photo = Photo.Type.ADDRESS_CONFIRMATION_BACK_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
