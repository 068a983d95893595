/*
 * Fills the required-update texts from string resources and turns the button tap into an openStore
 * call on the view.
 */
package com.zenberel.delivery.ui.autoupdate.required

import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter

class RequiredUpdatePresenter constructor(private val strings: Strings) :
    BasePresenter<RequiredUpdateView>() {

    /**
     * Texts are pushed each time a view attaches.
     */
    override fun onViewAttached(view: RequiredUpdateView) {
        view.setTitleAndMessage(strings.getString(R.string.update_required_title),
            strings.getString(R.string.update_required_message))
        view.setButtonTitle(strings.getString(R.string.update_required_google_play_button))
    }

    fun onButtonClick() {
        // view!! throws if no view is attached, so this must only run from a click while the
        // fragment is attached.
        view!!.openStore()
    }
}
