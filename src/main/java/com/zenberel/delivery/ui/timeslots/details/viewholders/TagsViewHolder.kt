/*
 * Builds an adapter delegate that shows a TagsItem as a title followed by one rounded, tinted text
 * chip per tag, with the chips created in code at bind time. The binding is inflated without
 * attaching to the parent. On each bind the tag container is cleared and refilled, so it holds
 * only the current item's tags.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TimeslotsDetailsTagsBinding
import listitems.TagsItem
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.viewDpToPx
import ru.mibetec.base.utils.dpToPx

fun tagsAdapterDelegate() = adapterDelegateViewBinding<TagsItem, ViewTypedAdapter, TimeslotsDetailsTagsBinding>(
    viewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
        TimeslotsDetailsTagsBinding.inflate(
            inflater,
            parent,
            false,
        )
    },
) {

    bind {
        binding.title.text = item.title
        // Recycled holders keep the previous item's chips, so clearing first stops tags from
        // piling up across binds.
        binding.tags.removeAllViews()
        for (model in item.tags) {
            val tagView: TextView = AppCompatTextView(context).apply {
                background = getDrawable(context, R.drawable.shape_rect_rounded_8dp)
                // Color.parseColor throws IllegalArgumentException when tagColor is not a colour
                // string it accepts, such as #RRGGBB; the tint recolours the shared rounded shape
                // for each tag.
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(model.tagColor))
                isSingleLine = true
                minHeight = dpToPx(24)
                text = model.tagName
                TextViewUtils.setTextAppearanceRes(this, R.style.Text_Body2_Medium)

                val horizontalPadding = dpToPx(8)
                val verticalPadding = dpToPx(4)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }

            // Each chip is sized to its own text, and arranging the chips is left to the tags
            // container.
            binding.tags.addView(
                tagView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
