package ru.mibetec.base.utils

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat

fun TextView.setDrawablesRelative(
  start: Drawable? = null,
  top: Drawable? = null,
  end: Drawable? = null,
  bottom: Drawable? = null
) {
  setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.enableLinkMovement() {
  movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextAppearanceRes(@StyleRes id: Int) {
  // The single-argument setTextAppearance exists only from API 23 (M).
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    setTextAppearance(id)
  } else {
    setTextAppearance(context, id)
  }
}

/**
 * Чаще всего 0 используется как дефолтное значение при отсутствии ресурса. Скроем View для таких
 * случаев.
 */
fun TextView.setTextFromResOrHide(@StringRes stringResId: Int) {
  // Resource id 0 becomes empty text, which hides the view. Real strings are parsed as HTML.
  val text = if (stringResId != 0) resources.getString(stringResId) else ""
  setHtmlTextOrHide(text)
}

fun TextView.setTextOrHide(sequence: CharSequence?) {
  text = sequence
  setVisibleOrGone(!sequence.isNullOrBlank())
}

fun TextView.setHtmlTextOrHide(text: String?) {
  // Newlines become <br/> because HTML rendering collapses them. Visibility follows the raw
  // string, not the rendered one.
  this.text = text
    ?.replace("\n", "<br/>")
    ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
  setVisibleOrGone(!text.isNullOrBlank())
}
