/*
 * Single-image field for the translated document, using the small style and the second foreign
 * passport explanation layout. Unlike the foreign passport photo, it is optional by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

class TranslatedDocumentPhotoField(
    titleResId: Int = R.string.registration_step_translated_document_title,
    messageText: Int = R.string.registration_foreign_translated_document_title,
    isGalleryAllowed: Boolean = false,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    isRequired: Boolean = false
) : RegistrationSingleImageField(
    registrationParam = RegistrationParam.PASSPORT_PHOTO2,
    title = titleResId,
    hint = messageText,
    explanationLayout = R.layout.registration_v2_explanation_russia_foreign_passport_2,
    photo = Photo.Type.PASSPORT2_FOREIGN,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    isRequired = isRequired
)
