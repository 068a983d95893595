package ru.mibetec.base.translations

import ru.mibetec.base.translations.local.Translation

interface Translations {
    /**
     * Чтение из кэша и/или загрузка переводов с бэка
     */
    fun refresh()

    /**
     * Инвалидация кэша
     */
    fun invalidate()

    fun getTranslations(): List<Translation>

    /**
     * Returns the first translation whose code matches, or null.
     */
    fun findTranslation(code: String): Translation?
}
