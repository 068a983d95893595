package ru.mibetec.base.utils

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Makes it so that the [RecyclerView] will lock onto either horizontal or vertical scrolling
 */
fun RecyclerView.installAxisLock() {
    val scrollAxisLockListener = ScrollAxisLockListener()
    // One instance serves as both listeners, because the scroll-state check reads the deltas that
    // touch events record.
    addOnItemTouchListener(scrollAxisLockListener)
    addOnScrollListener(scrollAxisLockListener)
}

/**
 * A shortcut to [installAxisLock] for [ViewPager2] instances
 */
fun ViewPager2.installAxisLockOnPager() = (get(0) as RecyclerView).installAxisLock()
