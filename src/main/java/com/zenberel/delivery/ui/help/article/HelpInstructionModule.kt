/*
 * Builds the instruction presenter from the fragment's name and URL arguments plus the given
 * country and strings.
 */
package com.zenberel.delivery.ui.help.article

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings

class HelpInstructionModule {
    fun provideHelpInstructionPresenter(fragment: HelpInstructionFragment, country: Country, strings: Strings) =
        HelpInstructionPresenter(fragment.name, fragment.url, country, strings)
}
