/*
 * Adapter delegate that inflates a place row, sends taps on its content area to the selection
 * callback, and on each bind shows the place name and a round color marker.
 */
package com.zenberel.delivery.ui.timeslots.booking.places

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.ViewCompat
import app.ui.binding.TimeslotPlaceViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun placeAdapterDelegate(onPlaceSelected: (PlaceItem) -> Unit) = newAdapterDelegate<PlaceItem, ViewTypedAdapter, TimeslotPlaceViewHolderBinding>(
    { inflater, parent ->
        TimeslotPlaceViewHolderBinding.inflate(inflater, parent, false)
    }
) {
    // The listener is set once per holder. It reads item at click time, so the callback gets the
    // place currently bound.
    binding.contentLayout.setOnClickListener {
        onPlaceSelected(item)
    }
    bind {
        binding.nameView.text = item.place.placeName

        // Round color marker; no background when the place has no color
        if (item.place.color.isNullOrBlank()) {
            // Holders are recycled, so without this a colorless place would keep the previous
            // row's marker.
            ViewCompat.setBackground(binding.colorView, null)
        } else {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            // parseColor throws IllegalArgumentException on a string it cannot parse.
            drawable.setColor(Color.parseColor(item.place.color))
            ViewCompat.setBackground(binding.colorView, drawable)
        }
    }
}
