package com.zenberel.delivery.ui.country.select_language_flow

import com.github.terrakok.cicerone.Screen

import ru.mibetec.base.model.country.Language

/**
 * Creates screens for the select language flow.
 */
interface ScreenFactoryContract {

    /**
     * Creates a screen.
     * @param initialLanguage language that should be initially shown on the screen
     */
    fun createScreen(
        initialLanguage: Language?
    ): Screen
}
