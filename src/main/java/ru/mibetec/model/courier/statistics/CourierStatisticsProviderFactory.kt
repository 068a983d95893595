/*
 * Builds a statistics provider around a CourierStatisticsApi made by the given builder, sharing
 * the given clock.
 */
package ru.mibetec.model.courier.statistics

import api.ApiBuilder
import statistics.CourierStatisticsApi
import time.Clock

class CourierStatisticsProviderFactory {
    fun create(builder: ApiBuilder, clock: Clock) = CourierStatisticsProvider(builder.createApi(CourierStatisticsApi::class, "CourierStatisticsApi"), clock)
}
