package com.zenberel.delivery.ui.country.language

import androidx.fragment.app.FragmentFactory
import k5.d_2
import ru.mibetec.base.model.country.Language

/**
 * Carries the language to preselect; a null value is passed unchanged to newInstance.
 */
class SelectLanguageFragmentFactory(private val language: Language?) : d_2 {
    override fun a(factory: FragmentFactory): SelectLanguageFragment =
        SelectLanguageFragment.newInstance(language)
}
