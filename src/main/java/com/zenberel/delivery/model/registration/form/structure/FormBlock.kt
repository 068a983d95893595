/*
 * Base for form blocks, with an optional label and a visibility flag that pushes each change to
 * registered listeners.
 */
package com.zenberel.delivery.model.registration.form.structure

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class FormBlock {
	var label: String? = null

	/**
	 * Listeners run in the order they were added, and one added twice is called twice.
	 */
	private val listeners = arrayListOf<VisibilityListener>()

	// Notifies every registered listener whenever the visibility changes
	private val visibility = object : ObservableProperty<Boolean>(true) {
		// ObservableProperty calls afterChange after every assignment, even when the value is
		// unchanged, so listeners can hear the same value again.
		override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
			listeners.forEach { listener ->
				listener.onVisibilityChanged(this@FormBlock, newValue)
			}
		}
	}
	var isVisible by visibility

	fun addListener(listener: VisibilityListener) {
		listeners.add(listener)
	}

	fun removeListener(listener: VisibilityListener) {
		listeners.remove(listener)
	}

	abstract fun hasParam(param: String): Boolean

	interface VisibilityListener {
		fun onVisibilityChanged(block: FormBlock, visible: Boolean)
	}
}
