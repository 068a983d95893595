/*
 * Declares access to the courier's regions: a live stream, a synchronous list, network fetches,
 * lookup by id, the current region and a way to change it. Implementations also serve time zones
 * and contracts through the two interfaces it extends.
 */
package ru.mibetec.model.region

import contract.ContractRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.region.local.Region
import timezone.TimeZoneProvider

interface RegionProviderContract : TimeZoneProvider, ContractRepository {
    fun observeRegions(): Observable<List<Region>>

    fun getRegions(): List<Region>

    fun fetchRegions(): Single<List<Region>>

    fun fetchRegionsIfNeeded(): Single<List<Region>>

    /**
     * Null when no region has this id.
     */
    fun getRegionById(id: Int): Region?

    /** Region for current user */
    fun getCurrentRegion(): Region

    fun changeRegion(newRegion: Region): Completable
}
