/*
 * Contract the required-update presenter uses to set texts and open the store.
 */
package com.zenberel.delivery.ui.autoupdate.required

interface RequiredUpdateView {
    fun setTitleAndMessage(title: String, message: String)
    fun openStore()
    fun setButtonTitle(buttonTitle: String)
}
