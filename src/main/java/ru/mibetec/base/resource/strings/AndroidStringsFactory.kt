/*
 * Builds a Strings for a Language by handing its systemLocale and the translation source to
 * AndroidStrings.
 */
package ru.mibetec.base.resource.strings

import android.content.Context
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.translations.Translations

object AndroidStringsFactory {

    fun create(context: Context, language: Language, translations: Translations): Strings =
        AndroidStrings(context, language.systemLocale, translations)
}
