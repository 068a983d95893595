/*
 * Declares the required face photo field. Unlike the other fixed-layout image fields, it lets the
 * caller choose both the explanation layout and the display style.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle

import my.delivery.R

import ru.mibetec.model.courier.local.models.Photo

/**
 * By default the gallery is off, the style is SMALL and the common face photo explanation is
 * shown. The photo type is always FACE and the field is always required.
 */
class FacePhotoField(
    @StringRes title: Int = R.string.profile_face_photo_hint,
    @StringRes hint: Int = R.string.profile_face_photo_sub,
    @LayoutRes explanationLayout: Int = R.layout.registration_v2_explanation_common_face_photo,
    isGalleryAllowed: Boolean = false,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.FACE_PHOTO,
    title = title,
    hint = hint,
    explanationLayout = explanationLayout,
    photo = Photo.Type.FACE,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true,
    displayStyle = displayStyle
)
