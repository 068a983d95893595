/*
 * Builds a SnackbarPlus with the given style and message and shows it at once, anchored on an
 * activity, a view or a fragment's view.
 */
@file:JvmName("SnackbarExtensionsKt")

package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

fun Activity.showSnackbar(message: CharSequence, style: SnackbarPlus.Style) {
    SnackbarPlus.make(this, style = style, message = message).show()
}

fun View.showSnackbar(message: CharSequence, style: SnackbarPlus.Style) {
    SnackbarPlus.make(this, style = style, message = message).show()
}

/**
 * requireView throws IllegalStateException when called before the fragment's view exists or after
 * it is destroyed.
 */
fun Fragment.showSnackbarForFragment(message: CharSequence, style: SnackbarPlus.Style) {
    SnackbarPlus
        .make(
            view = requireView(),
            style = style,
            message = message,
        ).show()
}
