package ru.mibetec.base.utils

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [text] rendered as HTML; newlines become line breaks, as in setHtmlTextOrHide. */
fun TextView.setHtmlText(text: String) {
    this.text = HtmlCompat.fromHtml(text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
