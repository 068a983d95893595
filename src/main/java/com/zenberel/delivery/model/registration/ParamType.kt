package com.zenberel.delivery.model.registration

/**
 * Тип позиции в форме
 */
enum class ParamType {
    /**
     * Текстовое или числовое значение
     */
    TEXT,

    /**
     * Путь к фотографии на устройстве
     */
    IMAGE,

    /**
     * true/false
     */
    BOOLEAN,

    /**
     * Путь к файлу на устройстве
     */
    FILE
}
