/*
 * Required pair of address confirmation photos, front and back, each sent under its own param with
 * the matching photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.ImagePairField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Title, hint and tutorial layout are fixed; galleryAllowed is not passed, so ImagePairField's
 * default applies.
 */
class IndiaAddressConfirmationPhotosField : ImagePairField(
    firstRegistrationParam = RegistrationParam.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    secondRegistrationParam = RegistrationParam.ADDRESS_CONFIRMATION_BACK_PHOTO,
    title = R.string.registration_india_address_confirmation_photo_title,
    hint = R.string.registration_india_address_confirmation_photo_description,
    explanationLayout = R.layout.registration_v2_explanation_india_address_confirmation,
    firstPhoto = Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    secondPhoto = Photo.Type.ADDRESS_CONFIRMATION_BACK_PHOTO,
    isRequired = true
)
