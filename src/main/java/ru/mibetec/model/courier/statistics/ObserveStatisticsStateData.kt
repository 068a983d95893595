package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.PeriodStatistics

/**
 * Value mapping function that returns the statistics of a snapshot
 */
private object ObserveStatisticsStateData : (NetworkResource.Snapshot<PeriodStatistics>) -> PeriodStatistics? {
    override fun invoke(snapshot: NetworkResource.Snapshot<PeriodStatistics>): PeriodStatistics? {
        // Passes the data through unchanged, so missing data stays null.
        return snapshot.data
    }
}
