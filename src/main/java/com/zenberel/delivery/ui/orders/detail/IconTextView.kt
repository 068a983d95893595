/*
 * Draws an icon next to a text as one row, inflated from a layout into this FrameLayout with
 * vertical padding taken from a dimension resource. The icon comes from the XML src attribute or
 * from setIconAndText, and the text from setIconAndText or set. onMeasure raises the height
 * offered by the parent to at least a minimum row height before the normal FrameLayout measuring
 * runs.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import my.delivery.R

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the minimum height in pixels used by onMeasure, read once at construction.
     */
    private val minHeight = resources.getDimensionPixelSize(R.dimen.view_icon_text_height)

    private val textView: TextView
    private val iconView: ImageView

    init {
        inflate(getContext(), R.layout.view_order_details_icon_text, this)

        textView = findViewById<TextView>(R.id.text)!!
        iconView = findViewById<ImageView>(R.id.icon)!!

        applyAttributes(context, attrs)

        val paddingVertical =
            resources.getDimensionPixelSize(R.dimen.view_icon_text_padding_vertical)
        setPaddingRelative(0, paddingVertical, 0, paddingVertical)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.src)
        )

        iconView.setImageResource(typedArray.getResourceId(0, 0))

        typedArray.recycle()
    }

    fun setIconAndText(@DrawableRes iconId: Int, text: CharSequence) {
        iconView.setImageResource(iconId)
        textView.text = text
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's mode is kept and only the size may be raised. For example, with a 40 px
        // minimum and an AT_MOST 30 px spec, the children are measured with AT_MOST 40 px. An
        // EXACTLY 60 px spec passes through unchanged.
        val parentMeasureMode = MeasureSpec.getMode(heightMeasureSpec)
        val parentMeasureSize = MeasureSpec.getSize(heightMeasureSpec)

        // Never measure shorter than the minimum row height
        val adjustedMeasureHeight: Int = if (parentMeasureSize < minHeight) {
            minHeight
        } else {
            parentMeasureSize
        }

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(adjustedMeasureHeight, parentMeasureMode)
        )
    }

    fun set(text: CharSequence) {
        textView.text = text
    }
}
