/*
 * Lays items out vertically and keeps a chosen position in the vertical middle of the picker. An
 * instant jump uses an offset computed from the picker height and item height dimensions. A smooth
 * scroll uses a scroller that lines up the view's center with the center of the visible box.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import my.delivery.R

class CenterLayoutManager(
    private val context: Context,
    private val recyclerView: RecyclerView
) : LinearLayoutManager(context) {

    private val recyclerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_height)
    }
    private val itemHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_item_height)
    }

    override fun scrollToPosition(position: Int) {
        // With a 200 px picker and 40 px items the offset is 80, so the target item's top sits 80
        // px down and the item spans 80..120, centered.
        val offset = (recyclerHeight - itemHeight) / 2
        super.scrollToPositionWithOffset(position, offset)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Ignores snapPreference and returns the box center minus the view center. For
            // example, a view at 300..340 in a 0..200 box gives 100 - 320 = -220, which moves the
            // view up 220 px.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
