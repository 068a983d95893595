package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Поле для загрузки обратной стороны карточки.
 */
class IdCardBackPhotoField(
    @StringRes title: Int = R.string.id_card_back_photo_registration_decription,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    showTranslationHint: Boolean = false
) : RegistrationSingleImageField(
    RegistrationParam.ID_CARD_BACK_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.ID_CARD_BACK_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true,
    showTranslationHint = showTranslationHint
)
