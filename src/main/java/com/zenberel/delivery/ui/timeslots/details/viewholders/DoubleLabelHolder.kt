/*
 * Builds an adapter delegate for IconMainHintItem rows that sets the item's icon and shows the
 * main text in bold and the hint in the secondary text colour, all in one label.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TimeslotsDetailsItemLabelDoubleBinding
import listitems.IconMainHintItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColorCompat

fun doubleLabelAdapterDelegate() =
    adapterDelegateViewBinding<IconMainHintItem, ViewTypedAdapter, TimeslotsDetailsItemLabelDoubleBinding>(
        { layoutInflater, root -> TimeslotsDetailsItemLabelDoubleBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is IconMainHintItem }
    ) {
        bind {
            binding.icon.setImageResource(item.iconResId)
            // The builder is copied into an immutable SpannedString, so the label keeps a fixed
            // copy of the text.
            binding.main.text = SpannedString(SpannableStringBuilder().apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the bold span from spreading onto text appended
                // after it. For main "10:00" and hint "today", the label reads "10:00 today", with
                // "10:00" bold and the space and "today" in normal weight.
                append(item.main, StyleSpan(Typeface.BOLD), SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" ")
                append(item.hint,
                    ForegroundColorSpan(context.getColorCompat(R.color.text_secondary)),
                    SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        }
    }
