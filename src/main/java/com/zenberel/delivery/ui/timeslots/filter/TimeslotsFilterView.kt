/*
 * Commands that the timeslot filter's presenter sends to its screen: map key points, tag filters,
 * the time range text and picker, the button title and the map area.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import filterbox.FilterBox
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import org.joda.time.LocalTime
import ru.mibetec.base.model.location.GeoArea

/**
 * Keeps only the latest call of each command for a view that attaches later.
 */
@AddToEndSingle
interface TimeslotsFilterView : MvpView {
    fun showAllKeyPoints(points: List<GeoKeyPoint>)
    fun showTags(filters: List<FilterBox>)
    fun showTimeRangeText(interval: String)
    fun showTimePicker(since: LocalTime, until: LocalTime)
    fun showFilteredKeyPoints(points: List<GeoKeyPoint>)
    fun setApplyButtonTitle(title: String)
    fun showVisibleArea(area: GeoArea)
}
