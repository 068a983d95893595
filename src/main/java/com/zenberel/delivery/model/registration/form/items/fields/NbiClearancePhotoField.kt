/*
 * Defines a required single-image field for an NBI clearance photo, with its own explanation
 * layout and photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * The hint defaults to 0 instead of a string resource, and gallery picking stays off unless the
 * caller enables it.
 */
class NbiClearancePhotoField(
    @StringRes title: Int = R.string.nbi_clearance_photo_hint,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.NBI_CLEARANCE_PHOTO,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_philippines_nbi,
    photo = Photo.Type.NBI_CLEARANCE_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
