/*
 * Feeds week rows to a delegate-based RecyclerView adapter, whose one week delegate forwards day
 * taps through onDayClicked. Its diff callback counts items as the same when they are equal, and
 * as unchanged only when both are weeks starting on the same date.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.timeslots.calendar.view_holders.weekAdapterDelegate
import org.joda.time.LocalDate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import timeslots.calendar.items.WeekItem

class CalendarAdapter(onDayClicked: (LocalDate) -> Unit) : DelegatesAdapter<ViewTypedAdapter>(
    weekAdapterDelegate(onDayClicked),
) {

    class DiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {

        override fun areItemsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ViewTypedAdapter, newItem: ViewTypedAdapter): Boolean {
            // Any pair that is not two weeks never counts as unchanged, so such rows are always
            // rebound.
            if(oldItem is WeekItem && newItem is WeekItem) {
                return oldItem.weekStart == newItem.weekStart
            }
            return false
        }
    }

    /**
     * A new callback is built on every read; it keeps no state, so this costs nothing beyond the
     * allocation.
     */
    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter> get() = DiffCallback()
}
