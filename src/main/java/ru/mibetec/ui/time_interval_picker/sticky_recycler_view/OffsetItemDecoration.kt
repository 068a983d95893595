/*
 * Adds empty space above the first item and below the last one. Each space equals half of the
 * picker height minus one item height, so both end items can be scrolled to the vertical middle of
 * the picker.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.delivery.R

class OffsetItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val recyclerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_height)
    }
    private val itemHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_item_height)
    }

    private fun setOffset(outRect: Rect, value: Int, isFirst: Boolean) {
        if (isFirst) {
            outRect.top = value
        } else {
            outRect.bottom = value
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Uses the same formula as CenterLayoutManager; with a 200 px picker and 40 px items the
        // padding is 80 px.
        val offset = (recyclerHeight - itemHeight) / 2

        // Positions other than the two ends keep a zero offset. With a single item only the top
        // padding is applied, because the first branch wins.
        if (parent.getChildAdapterPosition(view) == 0) {
            setOffset(outRect, offset, true)
        } else if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            setOffset(outRect, offset, false)
        }

    }

}
