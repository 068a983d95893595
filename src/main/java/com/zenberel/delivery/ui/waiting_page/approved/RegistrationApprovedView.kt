/*
 * Commands the presenter sends to the approved screen. Under AddToEndSingle, Moxy keeps only the
 * latest call of each method and replays it to a re-attached view.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationApprovedView : MvpView {

    fun setTitle(title: CharSequence)

    fun setDescription(description: CharSequence)

    fun setButtonText(text: CharSequence)

    fun setImageRes(resId: Int)

    fun setContentVisible(isVisible: Boolean)

    fun showLoading(isLoading: Boolean)

    fun loadImage(imageUrl: String)

    fun openMainProfile()
}
