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

/** Shows [text], or hides the view (GONE) when it is null or empty. */
fun TextView.setTextOrGone(text: CharSequence?) = setTextOrHide(text)

/** Shows [text], or an empty text when it is null; the view stays visible. */
fun TextView.setTextOrEmpty(text: CharSequence?) {
  this.text = text ?: ""
}

/** Sets [text] only when it differs from the shown one, so the cursor and layout stay put. */
fun TextView.updateText(text: CharSequence?) {
  if (this.text?.toString() != text?.toString()) this.text = text
}

/** Binds [text] to the view: shown when present, hidden (GONE) when null or blank. */
fun TextView.bindText(text: CharSequence?) = setTextOrHide(text)

/**
 * The text view helpers above as plain functions, for callers that name them through this object.
 */
object TextViewUtils {

  @JvmStatic
  fun setTextAppearanceRes(view: TextView, @StyleRes id: Int) = view.setTextAppearanceRes(id)

  @JvmStatic
  fun setTextOrHide(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

  @JvmStatic
  fun setTextOrGone(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

  @JvmStatic
  fun setOptionalText(view: TextView, text: CharSequence?) = view.setTextOrHide(text)

  @JvmStatic
  fun bindText(view: TextView, text: CharSequence?) = view.bindText(text)

  /** Makes the links of the text already bound to the view clickable. */
  @JvmStatic
  fun decorate(view: TextView) = view.enableLinkMovement()

  /** Hides the view when it shows no text. */
  @JvmStatic
  fun hideIfEmpty(view: TextView) = view.setVisibleOrGone(!view.text.isNullOrBlank())

  /** Shows [text] with its web addresses and phone numbers as links, or hides the view without text. */
  @JvmStatic
  fun setLinkableText(view: TextView, text: CharSequence?) {
    view.setTextOrHide(text)
    android.text.util.Linkify.addLinks(view, android.text.util.Linkify.WEB_URLS or android.text.util.Linkify.PHONE_NUMBERS)
  }
}

/** Shows [text], or hides the view (INVISIBLE, keeping its space) when it is null or blank. */
fun TextView.setTextOrInvisible(text: CharSequence?) {
  this.text = text
  setVisibleOrInvisible(!text.isNullOrBlank())
}
