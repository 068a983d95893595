package ru.mibetec.base.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.view.updatePaddingRelative

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Unlike GONE, the view keeps its layout space.
 */
fun View.makeInvisible() {
    setVisibleOrInvisible(false)
}

fun ViewGroup.requireSingleChild() {
    // Throws IllegalArgumentException for two or more children; zero children pass.
    require(childCount <= 1) { "group allows only one child, which is added automatically" }
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(context.getColorCompat(colorRes))
}

/**
 * Установить горизонтальный отступ.
 *
 * @param [padding] новый отступ.
 */
fun View.setPaddingHorizontal(padding: Int) {
    // Relative padding, so the sides swap in right-to-left layouts; top and bottom are kept.
    updatePaddingRelative(start = padding, end = padding)
}

/**
 * Установить отступы.
 *
 * @param [start] левый отступ.
 * @param [top] верхний отступ.
 * @param [end] правый отступ.
 * @param [bottom] нижний отступ.
 */
fun View.setPaddings(
    start: Int = paddingLeft,
    top: Int = paddingTop,
    end: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // start and end are applied as left and right and are not mirrored in right-to-left layouts.
    setPadding(start, top, end, bottom)
}

/**
 * Установить вертикальный отступ.
 *
 * @param [padding] новый отступ.
 */
fun View.setPaddingVertical(padding: Int) {
    // Start and end padding are kept.
    updatePaddingRelative(top = padding, bottom = padding)
}

fun View.setVisibleOrGone(visible: Boolean) {
    // GONE also removes the view's layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.showKeyboard() {
    // Focus comes first because the input method shows for the focused view.
    this.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

/** VISIBLE when true, else GONE. */
var View.visibleOrGone: Boolean
    @JvmName("isVisibleOrGone") get() = visibility == View.VISIBLE
    @JvmName("assignVisibleOrGone") set(value) = setVisibleOrGone(value)

fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

fun View.visible() = setVisibleOrGone(true)

fun View.gone() = setVisibleOrGone(false)

/** Shows the view when [show] is true, else hides it (GONE). */
fun View.showGone(show: Boolean) = setVisibleOrGone(show)
