package com.zenberel.delivery.ui.timeslots.calendar.view_holders

import app.ui.binding.TimeslotsWeekBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import org.joda.time.LocalDate
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import timeslots.calendar.items.CalendarDay
import timeslots.calendar.items.WeekItem

/**
 * A week row: each of the seven day cells shows its date and either its shifts, the "add"
 * title or the empty message; a tap on a cell selects its day.
 */
fun weekAdapterDelegate(onDayClicked: (LocalDate) -> Unit) =
    adapterDelegateViewBinding<WeekItem, ViewTypedAdapter, TimeslotsWeekBinding>(
        { inflater, parent -> TimeslotsWeekBinding.inflate(inflater, parent, false) },
    ) {
        bind {
            val dayViews = with(binding) { listOf(day1View, day2View, day3View, day4View, day5View, day6View, day7View) }
            binding.titleView.text = item.weekStart.toString("d MMM") + " - " + item.weekStart.plusDays(6).toString("d MMM")
            item.days.zip(dayViews).forEach { (day, view) ->
                val content = when (day) {
                    is CalendarDay.DayWithScheduledEvents -> day.events.joinToString("\n") {
                        it.start.toString("HH:mm") + " - " + it.end.toString("HH:mm") + " " + it.money
                    }
                    is CalendarDay.DayWithPossibleEvents -> day.addButtonTitle
                    is CalendarDay.DayWithoutEvents -> day.emptyMessage
                }
                view.text = day.day.toString("EEE d") + "\n" + content
                view.setOnClickListener { onDayClicked(day.day) }
            }
        }
    }
