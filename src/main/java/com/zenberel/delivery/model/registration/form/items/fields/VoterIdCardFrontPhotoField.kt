/*
 * Defines a required single-image field for the front of a voter id card, pairing its parameter
 * with the matching photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * No explanation layout is passed, unlike several other photo fields here; the hint defaults to 0
 * and gallery picking is off.
 */
class VoterIdCardFrontPhotoField(
    @StringRes title: Int = R.string.voter_id_first_page_description,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.VOTER_ID_CARD_FRONT_PHOTO,
    title = title,
    hint = hint,
    photo = Photo.Type.VOTER_ID_CARD_FRONT_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
