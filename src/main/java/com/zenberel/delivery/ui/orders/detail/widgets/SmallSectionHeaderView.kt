/*
 * Shows a small section header whose title is read once from the layout's android:text attribute
 * during inflation; nothing here changes it afterwards.
 */
package com.zenberel.delivery.ui.orders.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import my.delivery.R

class SmallSectionHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_order_details_section_header_small, this)

        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // The !! throws at construction if the inflated layout has no TextView with this id.
        findViewById<TextView>(R.id.title)!!.text = attributes.getString(0)
        attributes.recycle()
    }
}
