package ru.mibetec.base.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Runs [block] now if the fragment has its view, otherwise once the view is created.
 */
fun Fragment.onViewReady(block: () -> Unit) {
    if (view != null) {
        block()
        return
    }
    val liveData = viewLifecycleOwnerLiveData
    liveData.observe(this, object : Observer<LifecycleOwner?> {
        override fun onChanged(value: LifecycleOwner?) {
            if (value != null) {
                liveData.removeObserver(this)
                block()
            }
        }
    })
}

/** Same as [onViewReady]: runs [block] with the fragment's view there. */
fun Fragment.doWithView(block: () -> Unit) = onViewReady(block)
