/*
 * Pairs a fetching flag with the current list, by default not fetching and empty.
 */
package com.zenberel.delivery.model.timeslots.list

data class TimeSlotListState(
    val isFetchingList: Boolean = false,
    val list: TimeSlotList = TimeSlotList(),
)
