package ru.mibetec.base.utils

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Adds the fragment that [create] makes to the container [containerId]. */
fun FragmentManager.addFragment(@IdRes containerId: Int, create: () -> Fragment) {
    beginTransaction().add(containerId, create()).commit()
}

@JvmName("addFragmentTo")
fun addFragment(fragmentManager: FragmentManager, @IdRes containerId: Int, create: () -> Fragment) =
    fragmentManager.addFragment(containerId, create)

/** Adds the fragment that [create] makes only while the container [containerId] holds none (after a restore it does). */
fun FragmentManager.addFragmentIfAbsent(@IdRes containerId: Int, create: () -> Fragment) {
    if (findFragmentById(containerId) == null) {
        addFragment(containerId, create)
    }
}

/** Puts the fragment that [create] makes in place of whatever the container [containerId] holds. */
fun FragmentManager.replaceFragment(@IdRes containerId: Int, create: () -> Fragment) {
    beginTransaction().replace(containerId, create()).commit()
}

fun setText(view: TextView, @StringRes textResId: Int) = view.setText(textResId)

fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)
