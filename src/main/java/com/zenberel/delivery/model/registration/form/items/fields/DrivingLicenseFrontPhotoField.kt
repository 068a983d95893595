/*
 * Declares a required photo field for the front side of the driving license, tied to its own
 * registration parameter and photo type. Picking from the gallery is off unless the caller turns
 * it on.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField

import my.delivery.R

import ru.mibetec.model.courier.local.models.Photo

/**
 * Only the title, the hint and gallery access can vary per form; the explanation layout is fixed.
 */
class DrivingLicenseFrontPhotoField(
    @StringRes title: Int = R.string.profile_drivers_license_photo_hint,
    @StringRes hint: Int = R.string.profile_drivers_license_photo_sub,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.DRIVING_LICENSE_FRONT_PHOTO,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_philippines_drivers_license,
    photo = Photo.Type.DRIVING_LICENSE_FRONT_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
