package com.zenberel.delivery.ui.help.article

import my.delivery.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter

/**
 * Shows one help instruction page. The page is asked for in the country's default language.
 */
class HelpInstructionPresenter(
    private val name: String,
    private val url: String,
    private val country: Country,
    private val strings: Strings
) : BasePresenter<HelpInstructionView>() {

    override fun onViewAttached(view: HelpInstructionView) {
        view.setTitle(name)
        view.loadPage(url, mapOf("Accept-Language" to country.defaultLanguage.apiCode))
    }

    fun onPageError() {
        view?.showError(strings.getString(R.string.generic_network_error))
    }
}
