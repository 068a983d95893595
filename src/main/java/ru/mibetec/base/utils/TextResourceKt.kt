package ru.mibetec.base.utils

import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Sets the text of [textView] from a string resource.
 */
fun setTextResource(textView: TextView, @StringRes textResourceId: Int) {
    textView.setText(textResourceId)
}
