/*
 * Declares a required photo field for the driving license, with its own photo type and a fixed
 * explanation layout. Taking the photo from the gallery stays disabled unless the caller allows
 * it.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField

import my.delivery.R

import ru.mibetec.model.courier.local.models.Photo

/**
 * Title and hint both default to the same string resource.
 */
class DrivingLicensePhotoField(
    @StringRes title: Int = R.string.registration_turkey_driving_license_title,
    @StringRes hint: Int = R.string.registration_turkey_driving_license_title,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.DRIVING_LICENSE_PHOTO,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_turkey_driving_license,
    photo = Photo.Type.DRIVING_LICENSE_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
