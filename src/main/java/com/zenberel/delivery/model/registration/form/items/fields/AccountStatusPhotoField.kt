package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Field for the account status photo.
 */
class AccountStatusPhotoField(
    titleResId: Int = R.string.account_status_photo,
    messageText: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.ACCOUNT_STATUS_PHOTO,
    title = titleResId,
    hint = messageText,
    photo = Photo.Type.ACCOUNT_STATUS_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
