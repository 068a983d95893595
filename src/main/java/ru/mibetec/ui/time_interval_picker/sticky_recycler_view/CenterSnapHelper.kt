package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearSnapHelper] that does not snap while the first or the last item of the list
 * is completely visible.
 */
class CenterSnapHelper : LinearSnapHelper() {

    private fun isSnappable(linearLayoutManager: LinearLayoutManager): Boolean {
        // A false result makes findSnapView return null, so nothing snaps while either end item is
        // fully visible.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) return false
        // limit snap to nearest only if it is not the last view
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() != linearLayoutManager.itemCount - 1
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager
            // Fallback to default snap view finder.
            ?: return super.findSnapView(layoutManager)
        // A null result means there is no view to snap to.
        return linearLayoutManager
            .takeIf { isSnappable(it) }
            ?.run { super.findSnapView(layoutManager) }
    }

}
