/*
 * Delegates Function1 to the provider's getRegionById, so calling it with an id returns that
 * region or null.
 */
package com.zenberel.delivery.model.registration.form

import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region

private class RegionByIdFunction2(regionProvider: RegionProviderContract) : Function1<Int, Region?> by (regionProvider::getRegionById)
