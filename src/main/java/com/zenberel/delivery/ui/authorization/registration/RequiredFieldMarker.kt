/*
 * Extensions that append " *" to a view's hint or text and color that final asterisk red to mark
 * the field as required. Each call adds another asterisk, so call once per view.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

fun EditText.markHintRequired() {
    val strHint = SpannableString("$hint *")
    // The span covers only the last character; for "Name *" (length 6) it runs from 5 to 6.
    strHint.setSpan(ForegroundColorSpan(Color.RED), strHint.length - 1, strHint.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    hint = strHint
}

fun TextView.markTextRequired() {
    val strHint = SpannableString("$text *")
    strHint.setSpan(ForegroundColorSpan(Color.RED), strHint.length - 1, strHint.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    text = strHint
}
