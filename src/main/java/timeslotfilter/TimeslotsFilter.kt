package timeslotfilter


/**
 * The active filters of the day's timeslot list as the screen shows them: a notice [title] and
 * one removable chip per active filter.
 */
data class TimeslotsFilter(
    val title: String,
    val types: List<Item>,
) {
    sealed class Item {
        abstract val title: String

        data class Interval(override val title: String) : Item()

        data class Points(override val title: String) : Item()

        data class Tag(val tag: com.zenberel.delivery.model.timeslots.local.Tag) : Item() {
            override val title: String get() = tag.tagName
        }
    }
}
