/*
 * Bolds length characters from start in place and returns the same Spannable. Text typed at either
 * edge of the span stays plain.
 */
package com.zenberel.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan

fun Spannable.applyBoldStyle(start: Int, length: Int) = this.apply {
    setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
