package ru.mibetec.base.ui.snackbar

import androidx.fragment.app.Fragment

/**
 * Shows a snackbar over the view of [fragment].
 */
fun showSnackbarForFragment(fragment: Fragment, message: CharSequence, style: SnackbarPlus.Style) =
    fragment.showSnackbarForFragment(message, style)
