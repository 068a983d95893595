package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.ImagePairField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Front and back ID card photos as one pair; gallery picking is switched on here explicitly, with
 * the pair required.
 */
class BrazilIdCardPhotosField : ImagePairField(
    firstRegistrationParam = RegistrationParam.ID_CARD_FRONT_PHOTO,
    secondRegistrationParam = RegistrationParam.ID_CARD_BACK_PHOTO,
    title = R.string.registration_brazil_id_card_step_title,
    hint = R.string.registration_brazil_id_card_step_hint,
    explanationLayout = R.layout.registration_v2_explanation_brazil_id_card,
    firstPhoto = Photo.Type.ID_CARD_FRONT_PHOTO,
    secondPhoto = Photo.Type.ID_CARD_BACK_PHOTO,
    galleryAllowed = true,
    isRequired = true
)
