/*
 * Offers several ways to declare a fragment view-binding property backed by
 * ViewBindingPropertyDelegate: a Fragment extension, a JVM-named top-level function, a companion
 * function, and FragmentViewBindings, which takes the fragment from the property access instead of
 * from an argument. Every form passes the inflate lambda straight through to the delegate.
 */
package ru.mibetec.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <T : ViewBinding> Fragment.viewBinding(noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> T) =
    ViewBindingPropertyDelegate(this, inflate)

/**
 * The JVM name avoids a clash with the extension above, which compiles to the same
 * viewBinding(Fragment, Function3) signature.
 */
@JvmName("viewBindingOf")
fun <T : ViewBinding> viewBinding(fragment: Fragment, inflate: (LayoutInflater, ViewGroup?, Boolean) -> T) =
    ViewBindingPropertyDelegate(fragment, inflate)

/**
 * The same view binding delegate for the fragment that holds the property.
 */
class FragmentViewBindings<T : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
) : ReadOnlyProperty<Fragment, T> {

    // Created on the first getValue, using the fragment that owns the property. Later calls reuse
    // it even if they pass a different fragment.
    private var delegate: ViewBindingPropertyDelegate<T>? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (delegate ?: ViewBindingPropertyDelegate(thisRef, inflate).also { delegate = it }).getValue(thisRef, property)

    companion object {
        fun <T : ViewBinding> viewBinding(fragment: Fragment, inflate: (LayoutInflater, ViewGroup?, Boolean) -> T) =
            ViewBindingPropertyDelegate(fragment, inflate)
    }
}
