package ru.mibetec.base.utils

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Runs [block] only while the fragment has its view; a late callback after onDestroyView does nothing.
 */
inline fun Fragment.withFragmentView(block: (View) -> Unit) {
    view?.let(block)
}
