package coordinator

import ru.mibetec.base.model.country.Language

/**
 * Receives the outcome of the language selection flow. [suppressEvent] is true when the language
 * was picked automatically (only one is available).
 */
interface LanguageSelectionListener {
    fun onLanguageSelected(language: Language, suppressEvent: Boolean)

    fun close()
}
