package com.zenberel.delivery.ui.orders.available.booking

import app.chat.ChatClient
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Unless a method says otherwise, Moxy keeps only the latest call of each method and replays it to a re-attached view.
 */
@AddToEndSingle
interface SingleTapBookingView : MvpView {

    fun setTitle(text: String)

    fun setAcceptButtonText(text: String)

    fun showVariants(variants: List<String>)

    fun showLoading()

    fun showMessage(text: String)

    @OneExecution
    fun openChat(chat: ChatClient, message: String)
}
