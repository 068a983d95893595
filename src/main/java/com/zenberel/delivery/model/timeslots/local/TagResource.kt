/*
 * Fetches tags from TagApi, caches them in memory for 15 minutes and maps each DTO to a domain
 * Tag.
 */
package com.zenberel.delivery.model.timeslots.local

import time.Clock
import timeslotsapi.TagApi
import timeslotsapi.TagDto
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class TagResource(private val api: TagApi, clock: Clock) : InMemoryNetworkResource<List<Tag>>(clock) {

    override fun getUpdatePeriod() = Period.minutes(15)

    /**
     * A null tags list is treated as empty.
     */
    override fun fetchData(): Single<List<Tag>> {
        return api.fetch()
            .map { response -> response.tags.orEmpty().map { dto -> dto.toDomainTag() } }
    }

    /**
     * A null code, name or color throws IllegalStateException, which fails the Single for the
     * whole list; description may stay null.
     */
    private fun TagDto.toDomainTag(): Tag {
        return Tag(
            tagCode = checkNotNull(code) { "field 'code' should exist" },
            tagName = checkNotNull(name) { "field 'name' should exist" },
            tagColor = checkNotNull(color) { "field 'color' should exist" },
            tagDescription = description
        )
    }
}
