/*
 * Builds its layout in code: a horizontal row holding an icon and a weighted vertical column of
 * three text lines. Each line is hidden while its text is empty. Callers fill the row with
 * setIcon, setIconColor and setTexts or setContent, and no order of calls is needed.
 */
package ru.mibetec.base.formatter.templates

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import my.delivery.R

/**
 * One detail row of an order or a batch: an optional icon beside a primary text, an optional
 * secondary text and an optional muted text, one under the other.
 */
class DetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val primaryView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.text_primary))
    }
    private val secondaryView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
    }
    private val mutedView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.text_unimportant))
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // One dimension sets the full side padding, half of it top and bottom, and the gap between
        // icon and texts.
        val padding = resources.getDimensionPixelSize(R.dimen.screen_horizontal_padding)
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = padding
        })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(primaryView)
        texts.addView(secondaryView)
        texts.addView(mutedView)
        // Width 0 with weight 1 lets the text column take all the space left by the icon, so long
        // text wraps instead of widening the row.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** 0 hides the icon. */
    fun setIcon(iconRes: Int) {
        // With 0 the previous image is kept but hidden.
        iconView.isVisible = iconRes != 0
        if (iconRes != 0) iconView.setImageResource(iconRes)
    }

    /** Tints the icon with the colour resource [colorRes]. */
    fun setIconColor(@androidx.annotation.ColorRes colorRes: Int) {
        // The tint stays on the view, so it also applies to images set later.
        iconView.imageTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }

    /** Texts that are null or empty hide their line. */
    fun setTexts(primary: CharSequence?, secondary: CharSequence?, muted: CharSequence?) {
        show(primaryView, primary)
        show(secondaryView, secondary)
        show(mutedView, muted)
    }

    /**
     * Same as setTexts: title is the primary line, subtitle the secondary and value the muted one.
     */
    fun setContent(title: CharSequence?, subtitle: CharSequence?, value: CharSequence?) {
        setTexts(title, subtitle, value)
    }

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        // The text is assigned even when the line is hidden.
        view.isVisible = !text.isNullOrEmpty()
    }
}
