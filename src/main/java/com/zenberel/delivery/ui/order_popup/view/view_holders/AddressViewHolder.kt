/*
 * Builds the list delegate for a route point row, showing its index and either subway details or a
 * plain address name, plus an optional distance.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderPopupAddressBinding
import app.list.items.AddressItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun createAddressDelegate(

) : AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<AddressItem, ViewTypedAdapter, OrderPopupAddressBinding>(
        { layoutInflater, parent ->
            OrderPopupAddressBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ -> item is AddressItem }
) {
     bind {
        binding.pointIndex.text = item.index.toString()
        // Both branches set both visibilities because holders are reused: a row last bound to a
        // subway item would otherwise keep its metro view over a plain address.
        if (item.hasSubwayInformation) {
            binding.addressTitle.visibility = View.GONE
            binding.metroTitle.visibility = View.VISIBLE
            binding.metroTitle.updateMetro(item.subwayStationColor, item.isSubwayStationColorHighlightEnabled,
                    item.subwayStationName, item.subwayIcon)
        } else {
            binding.addressTitle.visibility = View.VISIBLE
            binding.metroTitle.visibility = View.GONE
            binding.addressTitle.text = item.addressName
        }
        // Null, empty or whitespace-only text hides the distance, so "  " is hidden while "1.2 km"
        // is shown.
        if (item.distanceString.isNullOrBlank()) {
            binding.distance.visibility = View.GONE
        }
        else {
            binding.distance.visibility = View.VISIBLE
            binding.distance.text = item.distanceString
        }
    }
}
