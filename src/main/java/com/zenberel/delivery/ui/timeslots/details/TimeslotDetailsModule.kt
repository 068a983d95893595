/*
 * The factory method receives its dependencies as parameters and passes most of them straight into
 * TimeslotDetailsPresenter. The arguments are read from the fragment when the presenter is built.
 * The region is read once from the region provider, so a later region change does not reach a
 * presenter that already exists. It also builds the TimeslotDetailsProvider the presenter loads
 * from, using the vehicle type tree as read at that moment.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Handler
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.vehicle.VehicleRepository
import templates.ApiTemplateFormatter
import time.Clock

/**
 * Builds the details presenter for the fragment's arguments, in the region current at creation.
 */
class TimeslotDetailsModule : PresenterFactory<TimeslotDetailsFragment>() {

    /**
     * The presenter's constructor arguments are positional, so their order here must follow its
     * parameter list. The timeslot and contract providers go in twice: once inside
     * TimeslotDetailsProvider, which loads the details, and once directly to the presenter.
     */
    fun provideTimeslotDetailsPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatter2,
        fragment: TimeslotDetailsFragment,
        timeslotsProvider: TimeslotsProviderContract,
        regionProvider: RegionProviderContract,
        vehicleRepository: VehicleRepository,
        onboardingSource: OnboardingSource,
        strings: Strings,
        apiTemplateFormatter: ApiTemplateFormatter,
        contractProvider: ContractProvider,
        appConfigSource: AppConfigSource,
        clock: Clock,
        globalPushHandler: GlobalPushHandlerContract,
        mainThreadHandler: Handler,
        screenFactory: TimeslotDetailsViewModel,
        router: Router,
    ): TimeslotDetailsPresenter = TimeslotDetailsPresenter(
        fragment.timeslotDetailsArg,
        clock,
        currencyFormatUtils,
        dateFormatter,
        regionProvider.getCurrentRegion(),
        onboardingSource,
        strings,
        apiTemplateFormatter,
        TimeslotDetailsProvider(timeslotsProvider, contractProvider, vehicleRepository.getVehicleTypeTree()),
        appConfigSource,
        timeslotsProvider,
        contractProvider,
        globalPushHandler,
        mainThreadHandler,
        screenFactory,
        router,
    )
}
