/*
 * Shows a centered vertical block made from the progress container layout, with equal padding on
 * all sides, a progress bar tinted with the primary color, and a title whose text is read and
 * written through `text`.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import my.delivery.R.color as ColorIds
import my.delivery.R.dimen as DimenIds
import my.delivery.R.id as ItemIds
import my.delivery.R.layout as LayoutIds
import ru.mibetec.base.utils.setProgressBarColor

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, after init has inflated the layout; the `!!` throws if that layout
     * has no view with the title id.
     */
    private val titleTextView by lazy { findViewById<TextView>(ItemIds.title)!! }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // With attachToRoot true, the inflated children are added straight into this LinearLayout.
        LayoutInflater.from(context)
            .inflate(LayoutIds.view_progress_container, this, true)
        // The horizontal screen padding is also used for the top and bottom.
        val padding = context.resources.getDimensionPixelSize(DimenIds.screen_horizontal_padding)
        setPadding(padding, padding, padding, padding)
        findViewById<ProgressBar>(ItemIds.progressBar)!!.setProgressBarColor(ColorIds.COLOR_PRIMARY_400)
    }

    var text: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }
}
