/*
 * A vertical picker list that snaps its items to the middle and reports which adapter position
 * sits at the center. Construction wires CenterLayoutManager, OffsetItemDecoration and
 * CenterSnapHelper together. The decoration's end padding lets the first and last items reach the
 * middle, and the snap helper does not snap there. A scroll listener records the scroll state. On
 * each scroll step while not idle, it posts a lookup that scans the visible rows and passes the
 * first one covering the vertical midpoint to onItemCenteredListener.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import my.delivery.R

class StickyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Receives the adapter position of the centered row, and can be called many times for the same
     * position during one scroll.
     */
    var onItemCenteredListener: OnItemCenteredListener? = null

    private val recyclerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_height)
    }
    private val itemHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_item_height)
    }

    private val layoutManager = CenterLayoutManager(context, this)
    private fun notifyCenteredItem() {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        for (i in firstVisibleItem..lastVisibleItem) {
            // Visible positions that have no view holder are skipped.
            val child = findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val arrayRecyclerPosition = IntArray(2)
            getLocationOnScreen(arrayRecyclerPosition)

            val arrayItemPosition = IntArray(2)
            child.getLocationOnScreen(arrayItemPosition)
            // This is the row's top relative to the list's top edge. With a 200 px list and 40 px
            // rows, a row at 80 spans 80..120 and contains the midpoint 100.
            val minYPosition = arrayItemPosition[1] - arrayRecyclerPosition[1]
            val maxYPosition = minYPosition + itemHeight
            // The range includes both ends, so when two rows touch the midpoint the earlier one in
            // the loop is reported and the loop stops.
            if ((minYPosition..maxYPosition).contains(recyclerHeight / 2)) {
                onItemCenteredListener?.onItemCentered(i)
                break
            }
        }
    }

    init {
        setHasFixedSize(true)
        setLayoutManager(layoutManager)
        val centerSnapHelper = CenterSnapHelper()
        addItemDecoration(OffsetItemDecoration(context))
        centerSnapHelper.attachToRecyclerView(this)

        addOnScrollListener(object : OnScrollListener() {
            private var scrollState: Int = SCROLL_STATE_IDLE

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll callbacks that arrive while the recorded state is idle are ignored, so
                // only drags, flings and smooth scrolls produce reports.
                if (scrollState == SCROLL_STATE_IDLE) return
                // Posting runs the lookup as a later message on the view's thread instead of
                // inside the scroll callback.
                recyclerView.post { this@StickyRecyclerView.notifyCenteredItem() }
            }
        })
    }

    fun interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }
}
