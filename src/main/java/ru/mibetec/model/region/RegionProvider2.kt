package ru.mibetec.model.region

import contract.ContractRepository
import mj.a_2
import mj.o_2
import mj.t_2
import ru.mibetec.model.region.local.Region
import timezone.TimeZoneProvider

interface RegionProvider2 : TimeZoneProvider, ContractRepository {
    fun observeRegions(): o_2<List<Region>>

    fun getRegions(): List<Region>

    fun fetchRegions(): t_2<List<Region>>

    fun fetchRegionsIfNeeded(): t_2<List<Region>>

    /**
     * Null when no region has this id.
     */
    fun getRegionById(id: Int): Region?

    /** Region for current user */
    fun getCurrentRegion(): Region

    fun changeRegion(newRegion: Region): a_2
}
