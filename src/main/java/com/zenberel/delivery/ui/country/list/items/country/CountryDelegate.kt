/*
 * Builds the RecyclerView adapter delegate that renders CountryItem rows: it inflates the row
 * binding, sets a click callback once per view holder, and on every bind shows the flag, the name
 * and the check mark.
 */
package com.zenberel.delivery.ui.country.list.items.country

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CountryViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun countryDelegate(
    onCountryClicked: (CountryItem) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    // The click listener is set once per holder, but it reads item when clicked, so it reports
    // whichever CountryItem is bound at that moment.
    return adapterDelegateViewBinding<CountryItem, ViewTypedAdapter, CountryViewHolderBinding>(
        viewBinding = { layoutInflater, root -> CountryViewHolderBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is CountryItem },
        block = {
            binding.container.setOnClickListener { onCountryClicked(item) }
            bind {
                binding.flagView.setImageResource(item.iconResId)
                binding.localNameView.text = item.name
                binding.checkImageView.visibility =
                    if (item.selected) View.VISIBLE else View.GONE
            }
        }
    )
}
