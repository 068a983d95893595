/*
 * Row model for one country in the selection list: its flag drawable, display name, check-mark
 * state and the Country it stands for.
 */
package com.zenberel.delivery.ui.country.list.items.country

import androidx.annotation.DrawableRes
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class CountryItem(
    @DrawableRes val iconResId: Int,
    val name: String,
    val selected: Boolean,
    val country: Country
) : ViewTypedAdapter()
