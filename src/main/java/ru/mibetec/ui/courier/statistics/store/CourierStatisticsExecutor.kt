/*
 * Runs the side work behind statistics commands: it clears the provider, exits through the router,
 * loads statistics for a period, and turns a load error into text. Outcomes return to the store as
 * events through publishMessage. Error text goes out as a one-off effect through publishEffect.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.coroutines.withDelayedProgress
import com.talledor.base.tea.Executor
import navigation.Router
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsCommand
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEffect
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent
import api.error.ApiError

abstract class CourierStatisticsExecutor(
    private val courierStatisticsProvider: CourierStatisticsProvider,
    private val router: Router,
    private val strings: Strings,
) : Executor<StatisticsEvent, StatisticsCommand, StatisticsEffect>() {

    /**
     * Handles ReloadStatistics by only clearing the provider; it publishes no event itself.
     */
    suspend fun invalidateCache(cmd: StatisticsCommand.ReloadStatistics) {
        courierStatisticsProvider.clear()
    }

    suspend fun onBack(cmd: StatisticsCommand.ResetStatistics) {
        router.exit()
    }

    suspend fun onLoadStatistics(cmd: StatisticsCommand.LoadStatistics) {
        try {
            // withDelayedProgress runs the provider request as the deferred block and may call
            // onStalled, which publishes StatisticsLoadingStalled for the same period; the outer
            // await returns the statistics.
            val statistics = withDelayedProgress(
                onStalled = {
                    publishMessage(StatisticsEvent.StatisticsLoadingStalled(cmd.period))
                },
                deferred = {
                    courierStatisticsProvider.updateStatisticsIfNeeded(cmd.period).await()
                }
            ).await()
            publishMessage(StatisticsEvent.StatisticsLoaded(statistics, cmd.period))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.logError("Failed to load statistics", e)
            // Any non-API exception becomes an ApiError holding only UNKNOWN_ERROR, so the failure
            // event always carries an error.
            val error = (e as? ApiException)?.error ?: ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))
            publishMessage(StatisticsEvent.FailedToLoadStatistics(cmd.period, error))
        }
    }

    /**
     * Handles ShowLoadingError by resolving the error's text with strings and sending it as a
     * ShowError effect, not a state change.
     */
    suspend fun onFormatPeriod(cmd: StatisticsCommand.ShowLoadingError) {
        publishEffect(StatisticsEffect.ShowError(cmd.error.errorMessage(strings)))
    }
}
