package tagitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One row of the timeslot tag legend: the tag name shown on its color, and what the tag means.
 */
data class TagInfoItem(
    val title: String,
    val color: String,
    val description: String,
) : ViewTypedAdapter()
