/*
 * Variants of a language selection experiment, including a control group.
 */
package ru.mibetec.model.abtesting.local

enum class LanguageSelectionTest {
    CONTROL,
    ENGLISH_DEFAULT,
    HINGLISH_DEFAULT,
    DEVICE_DEFAULT_LANGUAGE,
    NO_DEFAULT_LANGUAGE,
}
