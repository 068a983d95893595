/*
 * Hit-tests a touch event against a view's bounds in screen coordinates.
 */
@file:JvmName("MotionEventKt")

package com.zenberel.utils

import android.view.MotionEvent
import android.view.View

fun MotionEvent.isTouchInsideView(view: View): Boolean {
	// Raw coordinates are screen-relative, so they match getLocationOnScreen below.
	val touchX = Math.round(this.rawX)
	val touchY = Math.round(this.rawY)
	val (viewX, viewY) = intArrayOf(0, 0).also { view.getLocationOnScreen(it) }
	val viewW = view.width
	val viewH = view.height
	return (touchX in viewX..(viewX + viewW)) && (touchY in viewY..(viewY + viewH))
}
