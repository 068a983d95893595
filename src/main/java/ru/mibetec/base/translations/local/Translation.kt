/*
 * Holds one translation. From a DTO, a literal \n becomes a newline and a null value becomes
 * empty.
 */
package ru.mibetec.base.translations.local

import translationsapi.TranslationDto

data class Translation(
    val code: String,
    val value: String
) {
    constructor(dto: TranslationDto): this(dto.code!!, dto.value?.replace("\\n", "\n") ?: "")
}
