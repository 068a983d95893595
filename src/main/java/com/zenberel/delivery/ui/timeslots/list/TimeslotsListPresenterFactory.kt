/*
 * Builds a TimeslotsListPresenter for a TimeslotsListFragment, taking the day from the fragment
 * and every other dependency from the caller.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.vehicle.VehicleRepository
import presentation.PresenterFactory
import navigation.Router

class TimeslotsListPresenterFactory : PresenterFactory<TimeslotsListFragment>() {

    fun createPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        formatter: DateFormatter2,
        fragment: TimeslotsListFragment,
        provider: TimeslotsProviderContract,
        strings: Strings,
        vehicleProviderContract: VehicleRepository,
        countryProviderContract: CountryProvider,
        regionProviderContract: RegionProviderContract,
        timeSlotListProvider: TimeSlotListProvider,
        screenFactory: TimeslotsListScreenFactory,
        router: Router,
    ): TimeslotsListPresenter {
        // The presenter receives the vehicle type tree already resolved, so getVehicleTypeTree
        // runs once per creation. The day is read from fragment.day, so the fragment must hold its
        // day before this call.
        return TimeslotsListPresenter(
            fragment.day,
            currencyFormatUtils,
            formatter,
            provider,
            strings,
            vehicleProviderContract.getVehicleTypeTree(),
            countryProviderContract,
            regionProviderContract,
            timeSlotListProvider,
            screenFactory,
            router,
        )
    }
}
