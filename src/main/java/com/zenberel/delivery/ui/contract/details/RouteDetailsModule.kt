/*
 * Presenter factory for the route details screen. It passes its arguments straight to the
 * RouteDetailsPresenter and ContractItemsMapper constructors, with no logic of its own. The
 * presenter takes a ContractItemsMapper as viewItemMapper, so a mapper from createItemMapper can
 * be handed to createRouteDetailsPresenter.
 */
package com.zenberel.delivery.ui.contract.details

import android.os.Handler

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract

import navigation.Router

import colors.ColorProvider

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider

import presentation.PresenterFactory

import templates.ApiTemplateFormatter

class RouteDetailsModule : PresenterFactory<RouteDetailsFragment>() {

    /**
     * Arguments are passed positionally, so this list must keep the presenter constructor's
     * parameter order; reordering either side breaks the wiring.
     */
    fun createRouteDetailsPresenter(
        contractRepositoryContract: ContractProvider,
        timeslotProvider: TimeslotsProviderContract,
        strings: Strings,
        manualAssignProviderContract: ManualAssignRepository,
        viewItemMapper: ContractItemsMapper,
        onboardingProviderContract: OnboardingSource,
        handler: Handler,
        globalPushHandlerContract: GlobalPushHandlerContract,
        locationTrackingProvider: LocationTrackingProvider,
        screenFactory: RouteDetailsScreenFactory,
        router: Router,
        courierProvider: CourierProvider,
    ): RouteDetailsPresenter = RouteDetailsPresenter(
        contractRepositoryContract,
        timeslotProvider,
        strings,
        manualAssignProviderContract,
        viewItemMapper,
        onboardingProviderContract,
        handler,
        globalPushHandlerContract,
        locationTrackingProvider,
        screenFactory,
        router,
        courierProvider,
    )

    /**
     * apiTemplateFormatterContract becomes the mapper's apiTemplateFormatter. The other arguments
     * keep their names and order.
     */
    fun createItemMapper(
        appConfigProvider: AppConfigSource,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        dateFormatter: DateFormatter2,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        colors: ColorProvider,
    ): ContractItemsMapper = ContractItemsMapper(
        appConfigProvider,
        currencyFormatUtils,
        strings,
        dateFormatter,
        apiTemplateFormatterContract,
        colors,
    )
}
