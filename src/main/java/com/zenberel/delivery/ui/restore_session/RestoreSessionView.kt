/*
 * Moxy view for restoring a session. With AddToEndSingle the view state keeps only the latest call
 * of each method and replays it on reattach.
 */
package com.zenberel.delivery.ui.restore_session

import java.util.Locale
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RestoreSessionView : MvpView {

    fun showLocale(locale: Locale?)

    fun updateLocale(locale: Locale?)
}
