/*
 * Builds the language selection screen and passes the optional initial language through; only the
 * general Screen type is exposed to callers.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.country.language.SelectLanguageFragmentFactory
import com.zenberel.delivery.ui.country.select_language_flow.ScreenFactoryContract
import ru.mibetec.base.model.country.Language

class LanguageSelectFactory : ScreenFactoryContract {
    override fun createScreen(initialLanguage: Language?): Screen {
        return SelectLanguageFragmentFactory(initialLanguage)
    }
}
