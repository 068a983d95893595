/*
 * Defines a required single-image field for a legal certificate photo, bound to its own
 * registration parameter and photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Title, hint and gallery access have no defaults, so every caller must supply them; the
 * explanation layout is fixed.
 */
class LegalCertificatePhotoField(
    @StringRes title: Int, @StringRes hint: Int, isGalleryAllowed: Boolean
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.LEGAL_CERTIFICATE_PHOTO,
    title = title,
    hint = hint,
    explanationLayout = R.layout.registration_v2_explanation_brazil_self_employed,
    photo = Photo.Type.LEGAL_CERTIFICATE_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
