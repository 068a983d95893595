/*
 * View commands for the balance screen; AddToEndSingle keeps each command's latest call and
 * replays it on reattach.
 */
package com.zenberel.delivery.ui.balance

import com.zenberel.delivery.model.balance.local.Balance
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface BalanceView : MvpView {
    fun showTitle(balance: String)
    fun showSubtitle(subtitle: String)
    fun showBalanceItem(item: Balance)
    fun showBalanceDetails(item: Balance)
}
