/*
 * Tints the indeterminate drawable of a ProgressBar by multiplying it with a colour looked up from
 * a colour resource id.
 */
package ru.mibetec.base.utils

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

fun ProgressBar.setProgressBarColor(color: Int) {
    indeterminateDrawable
        .setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.MULTIPLY)
}
