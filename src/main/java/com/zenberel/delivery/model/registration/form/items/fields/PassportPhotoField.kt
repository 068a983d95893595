/*
 * Defines a required single-image field for the first passport photo, stored under the PASSPORT1
 * photo type and the PASSPORT_PHOTO1 parameter.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Unlike most image fields here, it also exposes a display style, SMALL by default, along with an
 * overridable title, hint and gallery access; the explanation layout stays fixed.
 */
class PassportPhotoField(
    @StringRes title: Int = R.string.profile_passport_photo_hint_1,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    displayStyle: RegistrationSingleImageField.ImageFieldDisplayStyle = RegistrationSingleImageField.ImageFieldDisplayStyle.SMALL
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.PASSPORT_PHOTO1,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_russia_passport_1,
    photo = Photo.Type.PASSPORT1,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    isRequired = true
)
