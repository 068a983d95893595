package ru.mibetec.base.ui.base

import androidx.fragment.app.Fragment
import dagger.android.HasAndroidInjector

/**
 * Injects a fragment with the injector of its nearest parent fragment, then its activity, then
 * the application, that is a [HasAndroidInjector].
 */
fun injectFragment(fragment: Fragment) {
    val holder = findInjectorHolder(fragment)
    holder.androidInjector().inject(fragment)
}

private fun findInjectorHolder(fragment: Fragment): HasAndroidInjector {
    var parent = fragment.parentFragment
    while (parent != null) {
        if (parent is HasAndroidInjector) return parent
        parent = parent.parentFragment
    }
    val activity = fragment.activity
    if (activity is HasAndroidInjector) return activity
    val application = activity?.application
    if (application is HasAndroidInjector) return application
    throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
}
