/*
 * Callbacks the presenter uses to render regions, report failures or alerts, and pass on country
 * changes.
 */
package com.zenberel.delivery.ui.region

import regions.RegionItem
import ru.mibetec.base.resource.strings.Strings

interface RegionListView {
    fun showRegions(list: List<RegionItem>)
    fun showChangeRegionFailure(index: Int, item: RegionItem, res: Strings)
    fun notifyCountryChanged(countryChanged: Boolean)
    fun showAlert(title: CharSequence, message: CharSequence)
}
