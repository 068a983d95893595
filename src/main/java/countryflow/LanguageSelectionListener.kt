package countryflow

import ru.mibetec.base.model.country.Language

/**
 * A language flow as seen by its language list: a language was chosen, or back was pressed.
 */
interface LanguageSelectionListener {
    fun onLanguageSelected(language: Language)

    fun onBackPressed()
}
