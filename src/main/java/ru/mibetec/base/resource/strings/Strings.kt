package ru.mibetec.base.resource.strings

/**
 * Все строки из \res загружаются с учётом заданного языка и с учётом переводов
 * переводы (если ключи совпадают) с высшим приоритетом, чем строки из strings.xml.
 */
interface Strings {

    /**
     * Функция служит для получения строки по имени ресурса [translationName].
     *
     * Например: [getTranslation("inner_locations_please_choose_location")]
     */
    fun getTranslation(translationName: String): String?

    /**
     * Метод для получения строки по [@StringRes id]
     */
    fun getString(id: Int): String

    /**
     * Метод для получения строки с подставленными аргументами
     *
     * Например: [getFormattedString(R.string.id, "some_arg")]
     */
    fun getFormattedString(id: Int, vararg args: Any?): String

    /**
     * Функция служит для получения строки с подставленными аргументами
     * по переданному [@StringRes id]
     *
     * Например: [formatPairs(R.string.id, Pair("a", b))]
     */
    fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String

    /**
     * Returns the translation or resource string named key. When neither exists, it returns the
     * string for the fallback id.
     */
    fun getStringOrDefault(key: String, fallback: Int): String

    /**
     * Например: [formatQuantity(1, "яблоко", "яблока", "яблок")] -> "1 яблоко"
     */
    fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String

    /**
     * Например: [getPluralString(1, "яблоко", "яблока", "яблок")] -> "яблоко"
     */
    fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String

    /**
     * Replaces each {key} in the string for id with its value, ignoring case. Placeholders whose
     * key is absent from the map stay as written.
     */
    fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String
}
