/*
 * Defines a required single-image field for a Brazilian vehicle registration photo, with a fixed
 * title, hint and explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import requisites.BrazilRequisites
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Gallery access is read from BrazilRequisites each time an instance is built instead of being
 * passed in, and the photo is stored under the generic vehicle-registration photo type.
 */
class BrazilVehicleRegistrationPhotoField() : RegistrationSingleImageField(
    registrationParam = RegistrationParam.BR_REGISTRATION_PHOTO,
    title = R.string.registration_brazil_vehicle_registration_data_title,
    hint = R.string.registration_brazil_vehicle_registration_data_hint,
    explanationLayout = R.layout.registration_v2_explanation_brazil_vehicle_registration,
    photo = Photo.Type.VEHICLE_REGISTRATION,
    isGalleryAllowed = BrazilRequisites.vehicleRegistrationPhotoConfig().isGalleryAllowed,
    isRequired = true
)
