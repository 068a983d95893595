package filterbox

import com.zenberel.delivery.model.timeslots.local.Tag

/**
 * One tag checkbox of the timeslot filter: its label, colour (hex with '#'), the tag and whether it is on.
 */
data class FilterBox(
    val title: String,
    val colorHex: String,
    val tag: Tag,
    val isChecked: Boolean
)
