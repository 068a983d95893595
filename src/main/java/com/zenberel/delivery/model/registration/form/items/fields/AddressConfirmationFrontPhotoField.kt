/*
 * Required single-image field for the front photo of an address confirmation. It is stored under
 * ADDRESS_CONFIRMATION_FRONT_PHOTO with the photo type of the same name.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Only the title, hint and gallery access can be set; a hint of 0 is passed on unchanged, and
 * gallery picking stays off unless the caller turns it on.
 */
class AddressConfirmationFrontPhotoField(
    @StringRes title: Int = R.string.profile_passport_photo_hint_1,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
