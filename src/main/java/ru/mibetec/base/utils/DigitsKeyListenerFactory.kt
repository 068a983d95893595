/*
 * Wraps DigitsKeyListener.getInstance so callers get a listener that accepts only the given
 * characters.
 */
package ru.mibetec.base.utils

import android.text.method.DigitsKeyListener

object DigitsKeyListenerFactory {
    fun createDigitsKeyListener(digits: String): DigitsKeyListener = DigitsKeyListener.getInstance(digits)
}
