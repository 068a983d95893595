/*
 * Fetches one period's statistics from the API and maps them to the local model, with a
 * five-minute update period given to the in-memory base class.
 */
package ru.mibetec.model.courier.statistics.local

import ru.mibetec.base.formatter.date.DateFormatter
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.utils.EnumNames
import statistics.CourierStatisticsApi
import statistics.toLocalStatistics
import time.Clock

class CourierStatisticsNetworkResource(
        private val period: CourierStatisticsPeriod,
        private val api: CourierStatisticsApi,
        clock: Clock
) : InMemoryNetworkResource<PeriodStatistics>(clock) {
    override fun fetchData(): Single<PeriodStatistics> {
        // An unbounded start has no date, so null is sent as the date.
        val dateString = period.start.date?.let { DateFormatter.formatDate(it) }

        return api.fetch(EnumNames.toApiName(period.length.toString()), dateString)
                .map {
                    // A response without courierStatistics fails the Single here.
                    it.courierStatistics!!.toLocalStatistics(period.length, period.start.date)
                }
    }

    override fun getUpdatePeriod(): Period = Period.minutes(5)
}
