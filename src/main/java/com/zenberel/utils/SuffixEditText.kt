package com.zenberel.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * Number input that shows a unit (e.g. "kg") right after the typed text; the unit is drawn, not
 * part of the text.
 */
class SuffixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var suffix: String = ""

    fun setSuffix(suffix: String) {
        this.suffix = suffix
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (suffix.isEmpty() || text.isNullOrEmpty()) return
        val textWidth = paint.measureText(text.toString())
        paint.color = currentTextColor
        canvas.drawText(" $suffix", compoundPaddingLeft + textWidth, baseline.toFloat(), paint)
    }
}
