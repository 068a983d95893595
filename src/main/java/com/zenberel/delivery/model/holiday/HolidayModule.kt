/*
 * Works as a stateless factory whose create passes its arguments straight to HolidayRepository.
 */
package com.zenberel.delivery.model.holiday

import android.content.Context
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigSource
import time.Clock

/** Builds the holiday repository (HolidayRepositoryFactory calls create). */
class HolidayModule {
    /**
     * Every call builds a new repository, and all of them open the same holidays preferences file.
     */
    fun create(countryProvider: CountryProvider, appConfigSource: AppConfigSource, clock: Clock, context: Context): HolidayRepository =
        HolidayRepository(countryProvider, appConfigSource, clock, context)
}
