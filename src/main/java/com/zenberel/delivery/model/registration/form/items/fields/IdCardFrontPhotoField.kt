package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Поле для загрузки лицевой стороны карточки.
 */
class IdCardFrontPhotoField(
    @StringRes title: Int = R.string.registration_passport_photo_bill,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    showTranslationHint: Boolean = false
) : RegistrationSingleImageField(
    RegistrationParam.ID_CARD_FRONT_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.ID_CARD_FRONT_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true,
    showTranslationHint = showTranslationHint
)
