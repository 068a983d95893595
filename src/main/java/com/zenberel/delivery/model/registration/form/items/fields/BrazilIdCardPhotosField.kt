package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.ImagePairField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Front and back ID card photos as one pair; gallery picking is switched on here explicitly, with
 * forceListSaver on.
 */
class BrazilIdCardPhotosField : ImagePairField(
    frontPhotoParam = RegistrationParam.ID_CARD_FRONT_PHOTO,
    backPhotoParam = RegistrationParam.ID_CARD_BACK_PHOTO,
    title = R.string.registration_brazil_id_card_step_title,
    description = R.string.registration_brazil_id_card_step_hint,
    tutorialLayoutResId = R.layout.registration_v2_explanation_brazil_id_card,
    frontPhotoType = Photo.Type.ID_CARD_FRONT_PHOTO,
    backPhotoType = Photo.Type.ID_CARD_BACK_PHOTO,
    isGalleryAllowed = true,
    forceListSaver = true
)
