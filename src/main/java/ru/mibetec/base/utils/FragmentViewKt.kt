package ru.mibetec.base.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [block] only while the fragment has its view; a late callback after onDestroyView does nothing.
 */
inline fun Fragment.withFragmentView(block: (View) -> Unit) {
    view?.let(block)
}

/**
 * Takes the adapter off [list] when the fragment's current view is destroyed, so an adapter that
 * the fragment keeps holds no old view. The binding is already cleared in onDestroyView, so the
 * list is captured here.
 */
fun Fragment.releaseAdapterWithView(list: RecyclerView) {
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) list.adapter = null
    })
}
