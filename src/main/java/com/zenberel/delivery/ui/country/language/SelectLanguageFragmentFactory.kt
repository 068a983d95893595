/*
 * Cicerone screen that, when navigated to, builds a SelectLanguageFragment for the given language,
 * which may be null.
 */
package com.zenberel.delivery.ui.country.language

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.model.country.Language

class SelectLanguageFragmentFactory(private val language: Language?) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelectLanguageFragment =
        SelectLanguageFragment.newInstance(language)
}
