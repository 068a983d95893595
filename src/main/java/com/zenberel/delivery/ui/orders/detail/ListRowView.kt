/*
 * Shows a main text and a hint text as one list row, both read from the XML text and hint
 * attributes when the view is inflated. Afterwards only the main text can be changed, through
 * setMainText.
 */
package com.zenberel.delivery.ui.orders.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import my.delivery.R

@SuppressLint("ResourceType")
class ListRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainView: TextView
    private val hintView: TextView

    init {
        inflate(getContext(), R.layout.view_list_row, this)

        mainView = findViewById<TextView>(R.id.main)!!
        hintView = findViewById<TextView>(R.id.hint)!!

        val typedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.text, android.R.attr.hint)
        )

        // getString returns null for a missing attribute, so an absent text or hint leaves that
        // view empty.
        mainView.text = typedArray.getString(0)
        hintView.text = typedArray.getString(1)

        typedArray.recycle()
    }

    fun setMainText(text: String) {
        mainView.text = text
    }
}
