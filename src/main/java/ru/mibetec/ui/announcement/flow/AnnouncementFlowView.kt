/*
 * These commands run once and are not replayed to a later view.
 */
package ru.mibetec.ui.announcement.flow

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface AnnouncementFlowView : MvpView {
    @OneExecution
    fun openUrl(url: String)

    @OneExecution
    fun close()
}
