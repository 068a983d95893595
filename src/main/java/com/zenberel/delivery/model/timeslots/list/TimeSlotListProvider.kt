/*
 * Serves time slot lists per date from a per-date cache of TimeSlotListResource objects, each
 * bound to the region that was current when it was created. Every public method goes through
 * getResourceForLocalDate first, so after a region change the date's entry is replaced on its next
 * access. Snapshots are mapped to TimeSlotListState, and an empty TimeSlotList is used while no
 * payload exists.
 */
package com.zenberel.delivery.model.timeslots.list

import time.Clock
import listapi.TimeSlotListApi
import io.reactivex.Observable
import org.joda.time.LocalDate
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.region.RegionProviderContract

class TimeSlotListProvider(
    private val api: TimeSlotListApi,
    private val regionProviderContract: RegionProviderContract,
    private val clock: Clock,
) {
    private val resourceCache = hashMapOf<LocalDate, TimeSlotListResource>()

    // A cached resource is reused only while it belongs to the current region.
    private fun getResourceForLocalDate(date: LocalDate): TimeSlotListResource {
        val region = regionProviderContract.getCurrentRegion()
        // On a miss or a region mismatch, a new resource is created and overwrites the cache entry
        // for that date.
        return resourceCache[date]
            ?.takeIf { it.region.id == region.id }
            ?: TimeSlotListResource(api, date, region, clock)
                .also {
                    resourceCache[date] = it
                }
    }

    private fun toTimeSlotListState(snapshot: NetworkResource.Snapshot<TimeSlotList>) =
        TimeSlotListState(
            isFetchingList = snapshot.state.isUpdating,
            list = snapshot.payload ?: TimeSlotList(),
        )

    fun getListState(date: LocalDate): TimeSlotListState {
        // blockingFirst blocks the calling thread until the snapshot observable emits.
        return toTimeSlotListState(getResourceForLocalDate(date).snapshotObservable.blockingFirst())
    }

    fun observe(date: LocalDate): Observable<TimeSlotListState> {
        return getResourceForLocalDate(date).snapshotObservable.map(this::toTimeSlotListState)
    }

    fun refresh(date: LocalDate) {
        // Whether a fetch actually happens is decided by updateIfNeeded.
        getResourceForLocalDate(date).updateIfNeeded()
    }
}
