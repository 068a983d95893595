package com.zenberel.delivery.model.registration.form.structure

import android.graphics.Bitmap
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import ru.mibetec.model.courier.local.models.Photo

/**
 * Поле, для которого нужно загрузить фотографию
 *
 * @param registrationParam Параметр, в который попадут данные из этого поля
 * @param title Название поля
 * @param hint Подсказка к полю. Можно передавать 0
 * @param explanationLayout Разметка с дополнительным пояснением. Можно передавать 0
 * @param photo Тип фотографии
 * @param isGalleryAllowed Разрешено брать фотографию из галереи или только делать фотографию из камеры
 * @param isRequired Поле обязательное или нет
 * @param displayStyle Стиль отображения поля фотографии
 * @param value Начальное изображение, может быть null
 */
abstract class RegistrationSingleImageField(
    val registrationParam: RegistrationParam,
    title: Int,
    hint: Int,
    explanationLayout: Int = 0,
    val photo: Photo.Type,
    val isGalleryAllowed: Boolean,
    val displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    isRequired: Boolean,
    value: Bitmap? = null,
    /** Whether the field asks for a translated copy of a document in a foreign language. */
    val showTranslationHint: Boolean = false
) : TitledField(title, hint, explanationLayout, isRequired, registrationParam) {
    var image: Bitmap? = value

    /**
     * The field counts as complete as soon as an image is set, whether or not it is required.
     */
    override val isComplete: Boolean
        get() = image != null

    /**
     * Construction fails for any non-image param. This keeps setParam and getValue working on
     * image params only.
     */
    init {
        if (registrationParam.paramType != ParamType.IMAGE) {
            throw IllegalStateException("${registrationParam.paramName} is not an image parameter")
        }
    }

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // A null image is passed on as is.
        requestBuilder.setParam(registrationParam, image)
    }

    override fun validate(): RegistrationField.ValidationError? {
        // An optional field with no image is valid.
        if (isRequired && image == null) {
            return RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY
        }

        return null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // Any stored value that is not a Bitmap, including null, clears the image instead of
        // throwing.
        image = requestBuilder.getValue(registrationParam) as? Bitmap
    }

    /**
     * Стиль отображения поля фотографии
     */
    enum class ImageFieldDisplayStyle {
        /**
         * Маленькое поле
         */
        SMALL,
        /**
         * Большое поле
         */
        LARGE,
        /**
         * Большое поле по центру
         */
        LARGE_CENTERED
    }
}
