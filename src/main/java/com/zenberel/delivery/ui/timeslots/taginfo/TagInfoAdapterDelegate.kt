/*
 * Renders a tag info item into a view-binding row: the title text sits on a background tinted with
 * the item's colour string, and the description follows below it.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import android.content.res.ColorStateList
import android.graphics.Color
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.databinding.TimeslotsTagInfoItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import tagitems.TagInfoItem

fun tagInfoAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<TagInfoItem, ViewTypedAdapter, TimeslotsTagInfoItemBinding>(
        { inflater, parent -> TimeslotsTagInfoItemBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.title.text = item.title
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse, so
            // the colour must be in a format it accepts, such as "#RRGGBB".
            binding.title.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
            binding.description.text = item.description
        }
    }
}
