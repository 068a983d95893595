/*
 * Implements HelpDataSource by giving each HelpType its own HelpNetworkResource, created lazily
 * and then reused. Each method unwraps that resource's results into plain element lists.
 */
package com.zenberel.delivery.model.help

import com.zenberel.delivery.model.help.local.HelpElement
import com.zenberel.delivery.model.help.local.HelpNetworkResource
import com.zenberel.delivery.model.help.local.HelpType
import io.reactivex.Observable
import io.reactivex.Single
import remote.HelpApi
import ru.mibetec.base.model.database.DaoProvider
import time.Clock
import java.util.EnumMap

class HelpProvider(
    private val api: HelpApi,
    private val database: DaoProvider,
    private val clock: Clock
) : HelpDataSource {


    private val networkResources: MutableMap<HelpType, HelpNetworkResource> =
        EnumMap(HelpType::class.java)

    /**
     * Creates the resource the first time a type is requested, so later calls share one instance
     * and its state.
     */
    private fun resource(type: HelpType): HelpNetworkResource = networkResources.getOrPut(type) {
        HelpNetworkResource(api, database, type, clock)
    }


    override fun updateHelpIfNeeded(type: HelpType): Single<List<HelpElement>> =
        resource(type).updateIfNeeded().map { it.data }

    override fun updateHelp(type: HelpType): Single<List<HelpElement>> =
        resource(type).update().map { it.data }

    /**
     * Reads the map directly instead of calling resource(), so a type that was never requested
     * returns an empty list without creating a resource.
     */
    override fun getCachedHelp(type: HelpType): List<HelpElement> =
        networkResources[type]?.getCurrentData() ?: emptyList()

    /**
     * Emissions whose data is null or empty are dropped, so subscribers only receive non-empty
     * lists.
     */
    override fun getHelpRootObservable(type: HelpType): Observable<List<HelpElement>> =
        resource(type).observable.filter { it.data?.isNotEmpty() == true }.map { it.data }

}
