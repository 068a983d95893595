/*
 * Hides the soft keyboard through the input method service, using a window token from a given view
 * or from the activity.
 */
package com.zenberel.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard.
 */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Falls back to the content view when nothing has focus. If that view is also missing, the
        // call does nothing.
        val view = activity.currentFocus ?: activity.findViewById(android.R.id.content) ?: return
        hideKeyboard(view)
    }
}
