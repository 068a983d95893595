/*
 * Each edit replaces the immutable filter with a modified copy and then calls render. render
 * recomputes, from the day's slot list and the cached key points, the tag boxes, the time text,
 * the key points inside the filter and the count of matching slots on the apply button.
 * onFirstViewAttach shows all key points, and the filter's area when one is set, before the first
 * render.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import filterbox.FilterBox
import my.delivery.R
import navigation.Router
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.location.GeoArea
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * Edits a working copy of the current timeslot filter for [day]; only applyFilter hands it to the
 * provider, so leaving the screen otherwise changes nothing.
 */
class TimeslotsFilterPresenter(
    private val day: LocalDate,
    private val dateFormatter: DateFormatter2,
    private val timeslotsProvider: TimeslotsProviderContract,
    private val strings: Strings,
    private val timeSlotListProvider: TimeSlotListProvider,
    private val screenFactory: TimeslotsFilterScreenFactory,
    private val router: Router,
) : BaseMoxyPresenter<TimeslotsFilterView>() {

    private var filter: TimeslotFilter = timeslotsProvider.getCurrentTimeslot()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val keyPoints = timeslotsProvider.getCachedGeoKeyPoints()
        viewState.showAllKeyPoints(keyPoints)
        filter.area?.let { viewState.showVisibleArea(it) }
        render()
    }

    fun toggleTag(tag: Tag, isChecked: Boolean) {
        // Tags are a set of codes, so checking a tag already present or unchecking an absent one
        // leaves the set unchanged.
        filter = filter.copy(tags = if (isChecked) filter.tags + tag.tagCode else filter.tags - tag.tagCode)
        render()
    }

    fun showTimePicker() {
        val interval = filter.interval
        // With no interval set yet, the picker opens at midnight for both ends.
        viewState.showTimePicker(interval?.since ?: LocalTime.MIDNIGHT, interval?.until ?: LocalTime.MIDNIGHT)
    }

    fun setTimeRange(since: LocalTime, until: LocalTime) {
        filter = filter.copy(interval = TimeslotFilter.Interval(since, until))
        render()
    }

    fun changeVisibleArea(area: GeoArea) {
        filter = filter.copy(area = area)
        render()
    }

    fun resetFilter() {
        // Only tags, interval and area are cleared; any other fields of the filter are kept.
        filter = filter.copy(tags = emptySet(), interval = null, area = null)
        render()
    }

    fun applyFilter() {
        timeslotsProvider.setSelectedTimeslot(filter)
        router.exit()
    }

    fun openDateScreen() {
        router.navigateTo(screenFactory.createScreen(day))
    }

    private fun render() {
        val slots = timeSlotListProvider.getListState(day).list.slots
        // The day's tags, each once, in the order the slots name them.
        val tags = timeslotsProvider.getTagsByCodes(slots.flatMap { it.tagCodes }.distinct())
        // A tag box is checked when its code is in the working filter. The colour always ends up
        // with exactly one leading '#', so both "#FF0000" and "FF0000" become "#FF0000".
        viewState.showTags(tags.map { FilterBox(it.tagName, "#" + it.tagColor.removePrefix("#"), it, it.tagCode in filter.tags) })
        viewState.showTimeRangeText(
            filter.interval?.let { "${it.since.toString("HH:mm")} - ${it.until.toString("HH:mm")}" }
                ?: strings.getString(R.string.timeslots_filter_any_time)
        )
        // Only key points that the working filter's containsPoint accepts are highlighted, on top
        // of the full set shown at first attach.
        viewState.showFilteredKeyPoints(timeslotsProvider.getCachedGeoKeyPoints().filter(filter::containsPoint))
        // The count uses the day's slots as the list provider holds them and the working filter,
        // not the applied one, so the button previews what applying would give.
        val count = slots.count(filter::matchesSlot)
        viewState.setApplyButtonTitle(
            strings.formatPairs(
                R.string.timeslots_filter_apply_format,
                "shifts" to strings.formatQuantity(count, R.string.shifts_1_nominative, R.string.shifts_2_4_nominative, R.string.shifts_5_0_nominative)
            )
        )
    }
}
