/*
 * Declares the field for the second passport photo. It is optional unless the caller says
 * otherwise, has a fixed explanation layout and a configurable display style.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle

import my.delivery.R

import ru.mibetec.model.courier.local.models.Photo

/**
 * The hint defaults to 0 rather than a named string resource, and the gallery is off with SMALL
 * style by default. Forms that need this photo must pass isRequired = true.
 */
class PassportPhoto2Field(
    @StringRes title: Int = R.string.profile_passport_photo_hint_2,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    isRequired: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.PASSPORT_PHOTO2,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_russia_domestic_passport_2,
    photo = Photo.Type.PASSPORT2,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    isRequired = isRequired
)
