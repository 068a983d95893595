package ru.mibetec.model.courier.statistics

import io.reactivex.Single
import ru.mibetec.model.courier.statistics.local.CourierStatisticsNetworkResource
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.model.courier.statistics.local.PeriodStatistics
import statistics.CourierStatisticsApi
import time.Clock

/**
 * Provides statistics for specific periods of time
 *
 * Network resources are stored per period and reused by later requests for the same period
 * Use clear() method to drop the stored resources
 */
class CourierStatisticsProvider(
    private val api: CourierStatisticsApi,
    private val clock: Clock
) {
    /**
     * Keyed by the data class, so periods with equal length and start share one resource and its
     * stored data.
     */
    private val resourcesByPeriod =
        mutableMapOf<CourierStatisticsPeriod, CourierStatisticsNetworkResource>()

    /**
     * Clears statistics
     */
    fun clear() {
        resourcesByPeriod.clear()
    }

    /**
     * Returns statistics for specific period
     * Data will be updated from the network
     */
    fun updateStatistics(period: CourierStatisticsPeriod): Single<PeriodStatistics> {
        // The !! makes an update that ends without data throw NullPointerException instead of
        // yielding null.
        return getNetworkResource(period).update().map { it.data!! }
    }

    /**
     * Returns statistics for specific period
     * Data will be updated from the network only if needed
     */
    fun updateStatisticsIfNeeded(period: CourierStatisticsPeriod): Single<PeriodStatistics> {
        return getNetworkResource(period).updateIfNeeded().map { it.data!! }
    }

    /**
     * Created lazily on first request and reused afterwards; only clear() causes a fresh resource
     * to be built.
     */
    private fun getNetworkResource(period: CourierStatisticsPeriod): CourierStatisticsNetworkResource {
        var resource = resourcesByPeriod[period]

        if (resource == null) {
            resource = CourierStatisticsNetworkResource(period, api, clock)
            resourcesByPeriod[period] = resource
        }

        return resource
    }
}
