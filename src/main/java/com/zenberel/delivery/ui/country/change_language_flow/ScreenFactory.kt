/*
 * Creates the flow's first Cicerone screen for a given starting language.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.model.country.Language

interface ScreenFactory {
    fun createRouter(initialLanguage: Language): Screen
}
