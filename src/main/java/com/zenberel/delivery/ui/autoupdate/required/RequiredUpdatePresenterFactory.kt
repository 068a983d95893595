/*
 * Builds a RequiredUpdatePresenter around the given Strings and adds nothing beyond the
 * constructor call.
 */
package com.zenberel.delivery.ui.autoupdate.required

import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings

class RequiredUpdatePresenterFactory : PresenterFactory2<RequiredUpdateFragment>() {

    fun createPresenter(strings: Strings): RequiredUpdatePresenter = RequiredUpdatePresenter(strings)
}
