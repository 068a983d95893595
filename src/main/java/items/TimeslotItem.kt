package items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One row of the day's timeslot list: a booked, cancelled or finished contract (with its status
 * badge) or a free slot at one start point (no badge). [args] open its details.
 */
data class TimeslotItem(
    val status: Badge = Badge.Hidden,
    val args: TimeslotDetailsArgs,
    val amount: String?,
    val interval: String,
    val transportType: Timeslot.TransportType,
    val points: String?,
    val tags: List<Tag>,
) : ViewTypedAdapter() {

    sealed class Badge {
        data class Status(@DrawableRes val icon: Int, val text: String, @ColorRes val bgColor: Int) : Badge()

        object Hidden : Badge()
    }
}
