package com.zenberel.delivery.ui.timeslots.list.viewholders

import ai.TimeslotListItem
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.zenberel.delivery.model.timeslots.transportIconRes
import app.ui.binding.TimeslotsListItemSlotBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.setTextOrEmpty
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewHolderDpToPx
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Visible must set VISIBLE itself, because a reused holder may still be GONE from an earlier
 * Hidden item.
 */
private fun bindTimeslotItem(binding: TimeslotsListItemSlotBinding, status: TimeslotListItem.Status, context: Context) {
    when (status) {
        is TimeslotListItem.Status.Visible -> {
            binding.statusIconView.setImageResource(status.iconRes)
            binding.statusTextView.setText(status.text)
            val color = getColor(context, status.colorRes)
            binding.statusTextView.backgroundTintList = ColorStateList.valueOf(color)
            binding.statusContainer.visibility = View.VISIBLE
        }
        is TimeslotListItem.Status.Hidden -> {
            binding.statusContainer.visibility = View.GONE
        }
    }
}

fun timeSlotAdapterDelegate(
    onTimeslotPressed: (TimeslotListItem) -> Unit,
) =
    adapterDelegateViewBinding<TimeslotListItem, AdapterItem, TimeslotsListItemSlotBinding>(
        { inflater, parent -> TimeslotsListItemSlotBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is TimeslotListItem },
    ) {

        // Set once per holder; d() is read when clicked, not when bound.
        b().root.setOnClickListener { onTimeslotPressed(d()) }

        a {
            bindTimeslotItem(b(), d().status, c())
            b().intervalTextView.text = d().interval
            b().costTextView.text = d().cost
            // A null or blank cost hides the view.
            b().costTextView.setVisibleOrGone(!d().cost.isNullOrBlank())
            val transportType = transportIconRes(d().transportType)
            b().transportTypeView.setImageResource(transportType)
            // A result of 0 means no icon, so the view is hidden.
            b().transportTypeView.setVisibleOrGone(transportType != 0)
            b().geoKeyPointNameView.setTextOrEmpty(d().geoKeyPointName)
            b().tags.setVisibleOrGone(d().tags.isNotEmpty())
            // Views from an earlier bind are removed first; otherwise tags would pile up in reused
            // holders.
            b().tags.removeAllViews()
            val size = viewHolderDpToPx(16)
            // one rounded square per tag, tinted with the tag's color
            d().tags.forEach {
                val view = View(c()).apply {
                    background = getDrawable(context, R.drawable.shape_rect_rounded_8dp)
                    // Color.parseColor throws IllegalArgumentException when tagColor is not a
                    // parseable color, such as "#RRGGBB".
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor(it.tagColor))
                }
                b().tags.addView(view, size, size)
            }
        }
    }
