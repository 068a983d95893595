/*
 * Builds the courier info screen's store by combining a reducer, a command executor, a state
 * mapper and the data sources the store reads. The fragment is passed to StoreProvider as the
 * owner, and a lambda that constructs the store is passed with it. courierProvider and
 * appConfigProvider go to both the executor and the store itself. strings goes to both the
 * executor and the mapper.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.holiday.HolidayRepository
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import currency.CurrencyFormatProvider
import templates.ApiTemplateFormatter
import navigation.Router
import points.PointsFormatProvider
import presentation.PresenterFactory
import stores.StoreProvider
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import selfemployed.SelfEmployedRepository

/**
 * Extends PresenterFactory typed to CourierInfoFragment; its only member takes every dependency
 * explicitly as a parameter rather than holding any of them.
 */
class CourierInfoPresentationModule :
    PresenterFactory<CourierInfoFragment>() {
    /**
     * Returns whatever StoreProvider.get yields for this fragment as owner. Inside the create
     * lambda, the currency format is fetched once through currencyFormatProvider.currencyFormat()
     * and handed to the mapper as a value, not as the provider. shouldShowBackButton is read from
     * the fragment when the lambda runs. The runtime is fixed to Store.Runtime.DefaultRuntime. The
     * reducer is passed as the CourierInfoMessageReducer object, not as a new instance.
     */
    fun createStore(
        fragment: CourierInfoFragment,
        courierProvider: CourierProvider,
        courierStatisticsProvider: CourierStatisticsProvider,
        appConfigProvider: AppConfigSource,
        selfEmployedProvider: SelfEmployedRepository,
        countryProvider: CountryProvider,
        currencyFormatProvider: CurrencyFormatProvider,
        apiTemplateFormatter: ApiTemplateFormatter,
        listOfNotifications: NotificationsList,
        holidayProvider: HolidayRepository,
        courierInfoScreenFactory: CourierInfoScreenFactory,
        router: Router,
        strings: Strings,
        pointsFormatProvider: PointsFormatProvider,
        manager: AuthorizationProvider
    ): CourierInfoStore = StoreProvider.get(
        owner = fragment,
        create = {
            CourierInfoStore(
                reducer = CourierInfoMessageReducer,
                executor = CourierInfoCommandExecutor(
                    courierProvider = courierProvider,
                    courierStatisticsProvider = courierStatisticsProvider,
                    selfEmployedProvider = selfEmployedProvider,
                    appConfigProvider = appConfigProvider,
                    screenFactory = courierInfoScreenFactory,
                    router = router,
                    strings = strings
                ),
                stateMapper = CourierInfoModelMapper(
                    currencyFormat = currencyFormatProvider.currencyFormat(),
                    apiTemplateFormatter = apiTemplateFormatter,
                    strings = strings,
                    pointsFormatProvider = pointsFormatProvider
                ),
                runtime = Store.Runtime.DefaultRuntime,
                manager = manager,
                courierProvider = courierProvider,
                appConfigProvider = appConfigProvider,
                countryProvider = countryProvider,
                listOfNotifications = listOfNotifications,
                holidayProvider = holidayProvider,
                shouldShowBackButton = fragment.shouldShowBackButton
            )
        }
    )
}
