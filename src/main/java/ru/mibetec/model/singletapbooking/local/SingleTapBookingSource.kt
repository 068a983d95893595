package ru.mibetec.model.singletapbooking.local

import mj.t_2

import org.joda.time.DateTime

interface SingleTapBookingSource {
    /**
     * Available booking variants, each given as a date.
     */
    fun fetchAvailableVariants(): t_2<List<DateTime>>
}
