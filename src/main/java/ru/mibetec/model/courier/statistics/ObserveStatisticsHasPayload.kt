package ru.mibetec.model.courier.statistics

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.courier.statistics.local.PeriodStatistics

/**
 * Filtering function that returns whether a statistics snapshot has data
 */
private object ObserveStatisticsHasPayload : (NetworkResource.Snapshot<PeriodStatistics>) -> Boolean {
    /**
     * Checks only whether data is present, regardless of the snapshot's state value.
     */
    override fun invoke(snapshot: NetworkResource.Snapshot<PeriodStatistics>): Boolean = snapshot.data != null
}
