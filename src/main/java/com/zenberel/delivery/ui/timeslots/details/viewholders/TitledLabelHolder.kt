/*
 * Builds an adapter delegate that shows a TitleBodyItem as one label made of the title, a colon
 * separator and the body, with only the title styled bold.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.utils.applyBoldStyle
import app.ui.binding.TimeslotsLabelTitledBinding
import listitems.TitleBodyItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun titleLabelAdapterDelegate() = adapterDelegateViewBinding<TitleBodyItem, ViewTypedAdapter, TimeslotsLabelTitledBinding>(
    viewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
        TimeslotsLabelTitledBinding.inflate(
            inflater,
            parent,
            false,
        )
    },
) {
    bind {
        // The bold range runs from 0 to the title's length, so it covers only the leading title;
        // for example, the title "Time" gives the range 0 to 4.
        binding.label.text = SpannableStringBuilder(item.title)
            .append(": ", item.body)
            .applyBoldStyle(0, item.title.length)
    }
}
