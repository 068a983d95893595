/*
 * Moxy view contract through which a presenter drives the language selection screen: the language
 * list, error, title and confirm button state.
 */
package com.zenberel.delivery.ui.country.language

import com.zenberel.delivery.ui.country.language.items.language.LanguageItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.mibetec.base.model.country.Language

/**
 * AddToEndSingle keeps only the latest call of each method and replays it to a reattached view.
 */
@AddToEndSingle
interface LanguageView : MvpView {

    fun showLanguages(languages: List<LanguageItem>)

    fun showError(language: Language)

    fun setScreenTitle(language: Language)

    fun setConfirmProgressVisible(visible: Boolean)

    fun setConfirmButtonEnabled(enabled: Boolean)

    fun setConfirmButtonTitle(language: Language)

    fun setConfirmButtonVisible(visible: Boolean)

}
