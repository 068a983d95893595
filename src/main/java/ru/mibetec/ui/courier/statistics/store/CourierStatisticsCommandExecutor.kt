/*
 * Routes each statistics command to one of the handlers inherited from CourierStatisticsExecutor.
 * The provider, router and strings are only passed on to that base class, which runs the actual
 * work.
 */
package ru.mibetec.ui.courier.statistics.store

import navigation.Router
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsCommand

/**
 * Only executes commands (e.g. side effects and navigation effects)
 */
internal class CourierStatisticsCommandExecutor(
    courierStatisticsProvider: CourierStatisticsProvider,
    router: Router,
    strings: Strings
) : CourierStatisticsExecutor(courierStatisticsProvider, router, strings) {

    override suspend fun execute(cmd: StatisticsCommand) {
        // The choice is made by command type only, and the whole command is passed on, so handlers
        // read any fields of cmd themselves.
        when (cmd) {
            is StatisticsCommand.ReloadStatistics -> invalidateCache(cmd = cmd)
            is StatisticsCommand.ResetStatistics -> onBack(cmd = cmd)
            is StatisticsCommand.LoadStatistics -> onLoadStatistics(cmd = cmd)
            is StatisticsCommand.ShowLoadingError -> onFormatPeriod(cmd = cmd)
        }
    }

}
