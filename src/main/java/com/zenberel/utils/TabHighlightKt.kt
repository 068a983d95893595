/*
 * Toggles a blinking highlight on a TabLayout tab. When it is on, the tab gets a bold, uppercase
 * TextView whose text color animates between two colors without end. When it is off, the custom
 * view is cleared and the tab falls back to its default view.
 */
package com.zenberel.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import my.delivery.R
import ru.mibetec.base.utils.getColor

fun TabLayout.Tab.highlightTabTitle(context: Context, title: String, highlightTab: Boolean) {
        if (highlightTab) {
		// Replace the custom view with a new one whose text color keeps blinking between two colors
		val tabTextView = TextView(context).apply {
			text = title.uppercase(Locale.getDefault())
			ObjectAnimator.ofInt(
				/* target = */ this,
				/* propertyName = */ "textColor",
				/* ...values = */ getColor(context, R.color.text_primary), getColor(context, R.color.primary)
			).apply {
				setEvaluator(ArgbEvaluator())
				// Each fade takes one second, and REVERSE fades it back, so one full blink cycle
				// takes two seconds.
				duration = 1000
				repeatCount = ObjectAnimator.INFINITE
				repeatMode = ObjectAnimator.REVERSE
				start()
			}
			setTypeface(typeface, Typeface.BOLD)
		}

		customView = null
		customView = tabTextView
	} else {
		customView = null
	}
}
