package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.PeriodStatistics

/**
 * Value mapping function that returns the statistics of a statistics snapshot
 */
private object ObserveStatisticsPayload :
    (NetworkResource.Snapshot<PeriodStatistics>) -> PeriodStatistics? {
    /**
     * Yields null for snapshots without data; filter with ObserveStatisticsHasPayload to drop
     * them.
     */
    override fun invoke(snapshot: NetworkResource.Snapshot<PeriodStatistics>): PeriodStatistics? = snapshot.data
}
