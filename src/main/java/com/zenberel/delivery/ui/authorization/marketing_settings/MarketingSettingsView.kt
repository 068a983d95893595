/*
 * Commands the marketing settings screen takes. Under AddToEndSingle, Moxy keeps only the latest
 * call of each method for replay.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
public interface MarketingSettingsView : MvpView {
    public fun setTitle(title: String)
    public fun setDescription(description: String)
    public fun setCheckboxTitle(checkboxTitle: String)
    public fun setCheckboxChecked(checked: Boolean)
}
