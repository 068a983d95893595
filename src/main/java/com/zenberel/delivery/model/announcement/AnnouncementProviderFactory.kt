/*
 * Builds an announcement gateway by creating the API client, wrapping it with the database and
 * clock in a caching resource, and giving both to the provider.
 */
package com.zenberel.delivery.model.announcement

import time.Clock
import com.zenberel.delivery.model.announcement.local.AnnouncementListNetworkResource
import api.ApiBuilder
import announcementapi.AnnouncementApi
import ru.mibetec.base.model.database.Database
import ru.mibetec.base.model.network.ApiType

class AnnouncementProviderFactory {
    fun createProvider(
        apiBuilder: ApiBuilder,
        database: Database,
        clock: Clock
    ): AnnouncementGateway {
        val api: AnnouncementApi = apiBuilder.createApi(AnnouncementApi::class.java, ApiType.NEW_2_x, name = "AnnouncementApi")
        // The same API instance serves the resource for fetching and the provider for read
        // reports.
        val resource = AnnouncementListNetworkResource(api, database, clock)
        return AnnouncementProvider(api, resource)
    }
}
