/*
 * Calls the presenter makes to draw the screen.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

interface ObtainBackpackView {

    fun setReturnButtonState(text: String, visible: Boolean, enabled: Boolean)

    fun showPublicOfferNotice(message: String)

    fun setTitle(string: String)
}
