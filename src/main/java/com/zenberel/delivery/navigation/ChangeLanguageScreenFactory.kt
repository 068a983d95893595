/*
 * Gives the change-language flow its first screen: the language selector, opened with the current
 * language.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.country.change_language_flow.ScreenFactory
import com.zenberel.delivery.ui.country.language.SelectLanguageFragmentFactory
import ru.mibetec.base.model.country.Language

class ChangeLanguageScreenFactory : ScreenFactory {
    /**
     * initialLanguage is passed straight to the selector.
     */
    override fun createRouter(initialLanguage: Language): Screen {
        return SelectLanguageFragmentFactory(initialLanguage)
    }
}
