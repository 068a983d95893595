/*
 * Fragment helpers: one hides the keyboard through the hosting BaseActivity, and the others are
 * property delegates that read and write string entries in the fragment's arguments Bundle.
 */
package com.zenberel.utils

import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Throws ClassCastException if the host is not a BaseActivity, and IllegalStateException if the
 * fragment is not attached.
 */
fun Fragment.hideFragmentKeyboard() {
	(requireActivity() as BaseActivity).hideKeyboard()
}

/**
 * Reading throws when the key is missing or holds null, and both accessors throw if the fragment
 * has no arguments Bundle.
 */
fun stringArgument(name: String) = object : ReadWriteProperty<Fragment, String> {
	override fun getValue(thisRef: Fragment, property: KProperty<*>) =
		requireNotNull(thisRef.requireArguments().getString(name)) { "argument '$name' should not be null" }

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) =
		with(thisRef.requireArguments()) { putString(name, value) }
}

/**
 * A missing key reads as null, and writing null stores a null entry under the key.
 */
fun nullableStringArgument(name: String) = object : ReadWriteProperty<Fragment, String?> {
	override fun getValue(thisRef: Fragment, property: KProperty<*>): String? = thisRef.requireArguments().getString(name)

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) =
		with(thisRef.requireArguments()) { putString(name, value) }
}
