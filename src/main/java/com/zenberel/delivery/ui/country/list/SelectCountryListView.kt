/*
 * Moxy view contract for the country list; AddToEndSingle keeps only the latest list for replay.
 */
package com.zenberel.delivery.ui.country.list

import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SelectCountryListView : MvpView {

    fun showCountries(countries: List<CountryItem>)
}
