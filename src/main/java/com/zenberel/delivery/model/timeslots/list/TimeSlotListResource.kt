/*
 * Fetches the time slot list for one fixed date and region through the list API, as an in-memory
 * network resource that runs on the given clock. fetchData maps raw slots and contracts into model
 * types, and getUpdatePeriod gives four minutes.
 */
package com.zenberel.delivery.model.timeslots.list

import time.Clock
import listapi.TimeSlotListApi
import timeslot.TimeslotSlotMapper
import io.reactivex.Single
import org.joda.time.LocalDate
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.toContractSummary

class TimeSlotListResource(
    private val api: TimeSlotListApi,
    private val date: LocalDate,
    val region: Region,
    clock: Clock,
) : InMemoryNetworkResource<TimeSlotList>(clock) {
    override fun fetchData(): Single<TimeSlotList> {
        return api.load(
            date,
        ).map { res ->
            val currentData = getCurrentData()
            // Null slot or contract lists in the response become empty lists.
            val slots = res.slots.orEmpty().map { TimeslotSlotMapper.toTimeslotSlot(it) }
            val contracts = res.contracts.orEmpty().map { it.toContractSummary() }
            // If data already exists, the new lists are copied onto it; otherwise a fresh list is
            // built.
            if (currentData != null) {
                currentData.copy(
                    slots = slots,
                    contracts = contracts,
                )
            } else {
                TimeSlotList(
                    slots = slots,
                    contracts = contracts,
                )
            }
        }
    }

    override fun getUpdatePeriod(): Period {
        return Period.minutes(4)
    }
}
