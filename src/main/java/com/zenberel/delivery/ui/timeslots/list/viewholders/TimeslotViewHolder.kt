/*
 * Renders timeslot rows through an AdapterDelegates view-binding delegate. timeSlotAdapterDelegate
 * inflates the row binding and attaches the click callback once per holder. Its bind block fills
 * the interval, cost, transport icon, points and coloured tag markers, and it hands the status
 * badge to bindTimeslotItem.
 */
package com.zenberel.delivery.ui.timeslots.list.viewholders

import items.TimeslotItem
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.zenberel.delivery.model.timeslots.transportIconRes
import app.ui.binding.TimeslotsListItemSlotBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.setTextOrEmpty
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewHolderDpToPx
import ru.mibetec.base.utils.dpToPx
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Status shows the badge icon and text and tints the text background from a colour resource;
 * Hidden collapses the container. Each branch sets visibility, so a reused holder takes the badge
 * state of the current item.
 */
private fun bindTimeslotItem(binding: TimeslotsListItemSlotBinding, status: TimeslotItem.Badge, context: Context) {
    when (status) {
        is TimeslotItem.Badge.Status -> {
            binding.statusIconView.setImageResource(status.icon)
            binding.statusTextView.setText(status.text)
            val color = getColor(context, status.bgColor)
            binding.statusTextView.backgroundTintList = ColorStateList.valueOf(color)
            binding.statusContainer.visibility = View.VISIBLE
        }
        is TimeslotItem.Badge.Hidden -> {
            binding.statusContainer.visibility = View.GONE
        }
    }
}

fun timeSlotAdapterDelegate(
    onTimeslotPressed: (TimeslotItem) -> Unit,
) =
    adapterDelegateViewBinding<TimeslotItem, ViewTypedAdapter, TimeslotsListItemSlotBinding>(
        { inflater, parent -> TimeslotsListItemSlotBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is TimeslotItem },
    ) {

        // Set once per holder; item is read when clicked, not when bound.
        binding.root.setOnClickListener { onTimeslotPressed(item) }

        bind {
            bindTimeslotItem(binding, item.status, context)
            binding.intervalTextView.text = item.interval
            binding.costTextView.text = item.amount
            // Cost is hidden when amount is null, empty or whitespace.
            binding.costTextView.setVisibleOrGone(!item.amount.isNullOrBlank())
            val transportType = item.transportType.transportIconRes()
            binding.transportTypeView.setImageResource(transportType)
            // A resource id of 0 hides the transport icon view.
            binding.transportTypeView.setVisibleOrGone(transportType != 0)
            binding.geoKeyPointNameView.setTextOrEmpty(item.points)
            binding.tagsContainer.setVisibleOrGone(item.tags.isNotEmpty())
            // Holders are reused, so without clearing, tags from earlier rows would accumulate.
            binding.tagsContainer.removeAllViews()
            // 16 dp in pixels, used as both width and height of each tag square.
            val size = dpToPx(16)
            // one rounded square per tag, tinted with the tag's color
            item.tags.forEach {
                val view = View(context).apply {
                    background = getDrawable(context, R.drawable.shape_rect_rounded_8dp)
                    // Color.parseColor throws IllegalArgumentException when tagColor is not a
                    // valid colour string such as #RRGGBB.
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor(it.tagColor))
                }
                binding.tagsContainer.addView(view, size, size)
            }
        }
    }
