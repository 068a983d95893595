package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.vehicle.VehicleRepository
import rm.PresenterFactory
import j5.m_2

class TimeslotsListPresenterFactory : PresenterFactory<TimeslotsListFragment>() {

    fun createPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        formatter: DateFormatter,
        fragment: TimeslotsListFragment,
        provider: TimeslotsProviderContract,
        strings: Strings,
        vehicleProviderContract: VehicleRepository,
        countryProviderContract: CountryProvider,
        regionProviderContract: RegionProvider2,
        timeSlotListProvider: TimeSlotListProvider,
        screenFactory: TimeslotsListScreenFactory,
        router: m_2,
    ): TimeslotsListPresenter {
        // Only the fragment's day is taken from the fragment. getVehicleTypeTree() is called once,
        // when the presenter is created, and the presenter receives its result rather than the
        // repository.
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
