/*
 * Required single-image field for the foreign passport's main page, shown in the small style with
 * an explanation layout and camera-only capture unless gallery use is allowed. The image goes
 * under the request key PASSPORT_PHOTO1 with the photo type PASSPORT1_FOREIGN.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

class ForeignPassportPhotoField(
    titleResId: Int = R.string.registration_step_passport_title,
    messageText: Int = R.string.registration_foreign_passport_title,
    isGalleryAllowed: Boolean = false,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.PASSPORT_PHOTO1,
    title = titleResId,
    hint = messageText,
    explanationLayout = R.layout.registration_v2_explanation_russia_foreign_passport_1,
    photo = Photo.Type.PASSPORT1_FOREIGN,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    isRequired = true
)
