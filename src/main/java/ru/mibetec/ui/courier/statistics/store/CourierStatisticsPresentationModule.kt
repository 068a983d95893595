/*
 * Builds the statistics store for a fragment. Inside the lambda passed to StoreProvider.get, it
 * wires a command executor and a state mapper from the injected providers and formatters. It then
 * creates CourierStatisticsStore with the reducer, the default runtime, the current courier, the
 * fragment's initial period length and a clock.
 */
package ru.mibetec.ui.courier.statistics.store

import time.Clock
import com.talledor.base.tea.Store
import navigation.Router
import stores.StoreProvider
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment
import presentation.PresenterFactory
import currency.CurrencyFormatProvider
import points.PointsFormatProvider
import templates.ApiTemplateFormatter

class CourierStatisticsPresentationModule : PresenterFactory<CourierStatisticsFragment>() {
    fun createStore(
        fragment: CourierStatisticsFragment,
        courierProvider: CourierProvider,
        courierStatisticsProvider: CourierStatisticsProvider,
        currencyFormatProvider: CurrencyFormatProvider,
        apiTemplateFormatter: ApiTemplateFormatter,
        dateFormatter: DateFormatter2,
        clock: Clock,
        router: Router,
        strings: Strings,
        pointsFormatProvider: PointsFormatProvider
    ): CourierStatisticsStore {
        return StoreProvider.get(fragment) {
            // The executor gets only the statistics provider, router and strings; the currency,
            // template, date and points formatters go to the mapper instead.
            val commandExecutor = CourierStatisticsCommandExecutor(
                courierStatisticsProvider = courierStatisticsProvider,
                router = router,
                strings = strings
            )
            // The mapper receives formatUtils from the currency provider, but the points provider
            // itself.
            val stateMapper = StatisticsStateMapper(
                currencyFormat = currencyFormatProvider.formatUtils,
                apiTemplateFormatter = apiTemplateFormatter,
                dateFormatter = dateFormatter,
                strings = strings,
                pointsFormatProvider = pointsFormatProvider
            )
            CourierStatisticsStore(
                reducer = StatisticsReducer,
                executor = commandExecutor,
                stateMapper = stateMapper,
                runtime = Store.Runtime.DefaultRuntime,
                courier = courierProvider.courier3!!,
                initialPeriodLength = fragment.initialPeriodLength,
                clock = clock
            )
        }
    }
}
