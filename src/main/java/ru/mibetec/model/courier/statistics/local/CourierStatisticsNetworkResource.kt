package ru.mibetec.model.courier.statistics.local

import dates.DateFormatter
import mj.t_2
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.utils.EnumNames
import statistics.CourierStatisticsApi
import statistics.CourierStatisticsMapper
import time.Clock

class CourierStatisticsNetworkResource(
        private val period: CourierStatisticsPeriod,
        private val api: CourierStatisticsApi,
        clock: Clock
) : InMemoryNetworkResource<PeriodStatistics>(clock) {
    override fun fetchData(): t_2<PeriodStatistics> {
        // UnboundedStart has no date, so the request is sent with a null date string.
        val dateString = period.start.date?.let { DateFormatter.formatDate(it) }

        return api.fetch(EnumNames.toApiName(period.length.toString()), dateString)
                .z {
                    // A response without courierStatistics throws NullPointerException here.
                    val data = it.courierStatistics!!
                    CourierStatisticsMapper.toLocalStatistics(data, period.length, period.start.date)
                }
    }

    override val updatePeriod: Period
        get() = Period.minutes(5)
}
