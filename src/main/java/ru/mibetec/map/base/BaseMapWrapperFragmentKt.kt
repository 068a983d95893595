/*
 * Gives a fragment a lazy, unsynchronized lookup of its child map wrapper by view id, done on
 * first access.
 */
package ru.mibetec.map.base

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

fun Fragment.lazyMapWrapper(@IdRes id: Int): Lazy<BaseMapWrapperFragment> {
    return lazy(LazyThreadSafetyMode.NONE) {
        childFragmentManager.findFragmentById(id) as BaseMapWrapperFragment
    }
}
