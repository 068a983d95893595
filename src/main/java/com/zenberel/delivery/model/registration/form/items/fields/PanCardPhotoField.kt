/*
 * Defines a required single-image field for a PAN card photo, linking its registration parameter,
 * photo type and explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Title and hint default to PAN card resources and can be swapped; gallery picking is off by
 * default, so a caller that wants it must enable it explicitly.
 */
class PanCardPhotoField(
    @StringRes title: Int = R.string.registration_pan_card_photo_title,
    @StringRes hint: Int = R.string.registration_pan_card_photo_description,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.PAN_CARD_PHOTO,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_india_pan_card,
    photo = Photo.Type.PAN_CARD_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
