package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.PeriodStatistics

/**
 * Value mapping function that returns the state value of a statistics snapshot
 */
private object ObserveStatisticsStateData : (NetworkResource.Snapshot<PeriodStatistics>) -> Int? {
    override fun invoke(snapshot: NetworkResource.Snapshot<PeriodStatistics>): Int? {
        // Passes the state value through unchanged, so a null state value stays null.
        return snapshot.stateValue.data
    }
}
