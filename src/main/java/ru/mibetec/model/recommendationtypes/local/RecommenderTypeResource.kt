/*
 * Fetches recommender types from the API, converts each response item to the domain model, and
 * holds them in memory with a 15-minute update period.
 */
package ru.mibetec.model.recommendationtypes.local

import time.Clock
import io.reactivex.Single
import recommendertypeapi.RecommenderTypeApi
import recommendertypeapi.toDomainModel
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class RecommenderTypeResource(
    private val api: RecommenderTypeApi,
    clock: Clock
) : InMemoryNetworkResource<List<RecommenderType>>(clock) {

    override fun fetchData(): Single<List<RecommenderType>> =
        api.fetch().map { res -> res.items.map { it.toDomainModel() } }

    override fun getUpdatePeriod(): Period = Period.minutes(15)
}
