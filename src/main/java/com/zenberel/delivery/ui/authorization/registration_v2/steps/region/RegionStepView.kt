/*
 * Moxy view contract driven by the region presenter. Under AddToEndSingle only the latest call of
 * each command is kept and replayed to a recreated view. The error dialog is marked OneExecution,
 * so it is shown once and not replayed.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegionStepView : MvpView {

    fun showProgress()

    fun showActionButton()

    fun setTitle(title: String)

    fun setActionButtonText(text: String)

    fun setStepTitle(title: String)

    fun showRegions(regions: List<RegionViewItem>)

    fun scrollToPosition(index: Int)

    @OneExecution
    fun showErrorDialog(title: String, message: String)
}
