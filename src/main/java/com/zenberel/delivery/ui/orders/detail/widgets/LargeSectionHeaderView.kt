/*
 * Shows a large section header: a title plus an index badge whose text, background and selected
 * state follow a CheckState. The initial title and badge text come from the layout's android:text
 * and android:hint attributes, and setCheckState replaces the badge contents afterwards.
 */
package com.zenberel.delivery.ui.orders.detail.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.OrderDetailsSectionHeaderLargeBinding
import com.zenberel.delivery.model.CheckState
import my.delivery.R

@SuppressLint("ResourceType")
class LargeSectionHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = OrderDetailsSectionHeaderLargeBinding.inflateInto(LayoutInflater.from(context), this)

    init {

        // Values in the returned array follow the order of the requested attributes, so index 0 is
        // text and index 1 is hint. getString gives null for an absent attribute, which leaves
        // that view blank.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint))

        binding.titleView.text = attributes.getString(0)
        binding.indexView.text = attributes.getString(1)

        attributes.recycle()
    }

    fun setCheckState(state: CheckState) {
        // Caption and Text use the same checkable-text background and differ only in selected
        // state. Empty switches to the done background and clears the badge text.
        when (state) {
            is CheckState.Caption -> {
                binding.indexView.isSelected = false
                binding.indexView.setBackgroundResource(R.drawable.bg_item_order_details_checkable_text)
                binding.indexView.text = state.text
            }
            is CheckState.Text -> {
                binding.indexView.isSelected = true
                binding.indexView.setBackgroundResource(R.drawable.bg_item_order_details_checkable_text)
                binding.indexView.text = state.text
            }
            is CheckState.Empty -> {
                binding.indexView.isSelected = true
                binding.indexView.setBackgroundResource(R.drawable.bg_item_order_details_checkable_done)
                binding.indexView.text = null
            }
        }
    }
}
