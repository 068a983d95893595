/*
 * Turns the courier-info screen's actions into router navigation, store messages and one-off UI
 * effects. Each handler is a suspend method taking one Action, and most of them only ask the
 * screen factory for a destination and hand it to the router. The rating-rules handler builds the
 * dialog text from string resources and publishes it as an effect. The data update reloads the
 * courier and the daily statistics together and publishes whatever data arrived. It then always
 * publishes UpdateEnded with both errors, and for non-silent updates it also shows a snackbar for
 * the first error worth reporting.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import api.error.toApiError
import com.talledor.base.coroutines.asDeferred
import com.talledor.base.coroutines.delayedProgress
import com.talledor.base.tea.Executor
import com.zenberel.delivery.model.getTurkishSelfEmployedStatus
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.CourierRating.Type
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Action
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Effect
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Msg
import kotlinx.coroutines.coroutineScope
import my.delivery.R
import navigation.Router
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.PromoScreenVersion
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import io.reactivex.Single
import selfemployed.SelfEmployedRepository

/**
 * Executor for the courier-info store; its handlers share the injected providers, router and
 * strings, and it holds no mutable state of its own.
 */
abstract class CourierInfoExecutor(
    private val courierProvider: CourierProvider,
    private val courierStatisticsProvider: CourierStatisticsProvider,
    private val selfEmployedProvider: SelfEmployedRepository,
    private val appConfigProvider: AppConfigSource,
    private val screenFactory: CourierInfoScreenFactory,
    private val router: Router,
    private val strings: Strings
) : Executor<Msg, Action, Effect>() {

    /**
     * Only pops the current screen through the router; no data is reloaded here.
     */
    suspend fun refresh(cmd: Action.Refresh) {
        router.back()
    }

    /**
     * Reads the registration step and the current courier's Turkish status fresh on each call; the
     * Turkish status is null when there is no current courier.
     */
    suspend fun retry(cmd: Action.Retry) {
        publishMessage(
            Msg.SelfEmployedStatusUpdated(
                russianSelfEmployedRegistrationStep = selfEmployedProvider.getRegistrationStep(),
                turkishSelfEmployedStatus = courierProvider.getCurrentCourier()?.getTurkishSelfEmployedStatus()
            )
        )
    }

    /**
     * Pushes the screen the factory builds for IDs rather than popping the current one.
     */
    suspend fun back(cmd: Action.Back) {
        router.navigateTo(screenFactory.createIdScreen())
    }

    /**
     * The link from the action is passed unchanged to the web screen.
     */
    suspend fun openLink(cmd: Action.OpenLink) {
        router.navigateTo(screenFactory.createWebScreen(cmd.link))
    }

    suspend fun openSelfEmployed(cmd: Action.OpenSelfEmployed) {
        router.navigateTo(screenFactory.createSelfEmployedScreen())
    }

    suspend fun openDocuments(cmd: Action.OpenDocuments) {
        router.navigateTo(screenFactory.createDocumentsScreen())
    }

    suspend fun openSupport(cmd: Action.OpenSupport) {
        // Because this when is used as an expression, it must cover every PromoScreenVersion
        // value, so adding a value needs a new branch here.
        val screen = when (appConfigProvider.clientConfig.promoScreenVersion) {
            PromoScreenVersion.V1 -> screenFactory.createPromoCodeScreen()
            PromoScreenVersion.V2 -> screenFactory.createPromoScreen()
        }
        router.navigateTo(screen)
    }

    suspend fun openSettings(cmd: Action.OpenSettings) {
        router.navigateTo(screenFactory.createSettingsScreen())
    }

    suspend fun openQuickLink(cmd: Action.OpenQuickLink) {
        router.navigateTo(screenFactory.createSelfieScreen())
    }

    suspend fun openAccount(cmd: Action.OpenAccount) {
        router.navigateTo(screenFactory.createAccountScreen())
    }

    suspend fun openCourierStatistics(cmd: Action.OpenCourierStatistics) {
        router.navigateTo(screenFactory.createSupportScreen())
    }

    suspend fun openBanner(cmd: Action.OpenBanner) {
        router.navigateTo(screenFactory.createNotificationSettingsScreen())
    }

    suspend fun openPayments(cmd: Action.OpenPayments) {
        router.navigateTo(screenFactory.createWalletScreen())
    }

    suspend fun openHelp(cmd: Action.OpenHelp) {
        router.navigateTo(screenFactory.createStatisticsScreen())
    }

    suspend fun showRatingRules(cmd: Action.ShowRatingRules) {
        val courierRating = cmd.currentRating

        // Any rating type other than SIMPLE or CALCULATED leaves both the title and the
        // description null, and the dialog receives those nulls.
        val ratingTitle = when (courierRating.ratingType) {
            Type.SIMPLE -> strings.getString(R.string.profile_rating_about_old_title)
            Type.CALCULATED -> strings.getString(R.string.profile_rating_about_cumulative_title)
            else -> null
        }
        val ratingDescription = when (courierRating.ratingType) {
            Type.SIMPLE -> strings.getString(R.string.profile_rating_about_old_description)
            Type.CALCULATED -> strings.getString(R.string.profile_rating_about_cumulative_description)
            else -> null
        }
        // The activity section is filled only when the current rating carries an activity rating;
        // otherwise both of its strings stay null.
        val activityRatingTitle = if (courierRating.activityRating != null) {
            strings.getString(R.string.profile_activity_rating_about_title)
        } else null
        val activityRatingDescription = if (courierRating.activityRating != null) {
            strings.getString(R.string.profile_activity_rating_about_description)
        } else null

        val okButtonText = strings.getString(R.string.profile_rating_about_ok_button)

        publishEffect(
            Effect.ShowRatingRulesDialog(
                ratingTitle,
                ratingDescription,
                activityRatingTitle,
                activityRatingDescription,
                okButtonText
            )
        )
    }

    /**
     * Creates the courier and statistics requests before awaiting either one, and coroutineScope
     * keeps the method from returning until the block finishes. The courier is read through
     * Single.defer only after update() completes, so it reflects the refreshed data. If that read
     * returns null, the non-null assertion throws inside the deferred supplier, and RxJava
     * delivers this as an error of that Single.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun updateData(cmd: Action.UpdateData) = coroutineScope {
        // A non-silent update publishes Closed before any request starts; a silent one publishes
        // nothing at this point.
        if (cmd.silentUpdate.not()) publishMessage(Msg.Closed)
        // BannerDismissed is published only from the onStalled callback of delayedProgress.
        // Each result's data is published only when present, and UpdateEnded is published even
        // when both requests fail, carrying each error separately.
        delayedProgress(
            onStalled = {
                publishMessage(Msg.BannerDismissed)
            },
            block = {
                val courier = courierProvider.update().andThen(
                    Single.defer { Single.just(courierProvider.getCurrentCourier()!!) }
                ).asDeferred(this)

                val statistics = courierStatisticsProvider
                    .updateStatistics(
                        CourierStatisticsPeriod(
                            CourierStatisticsPeriod.Length.DAY,
                            CourierStatisticsPeriod.PeriodStart.UnboundedStart
                        )
                    )
                    .asDeferred(this)

                val courierResult = courier.await()
                val statisticsResult = statistics.await()

                courierResult.data?.let { publishMessage(Msg.CourierUpdated(it)) }
                statisticsResult.data?.let { publishMessage(Msg.StatisticsUpdated(it)) }

                publishMessage(
                    Msg.UpdateEnded(
                        userUpdateError = courierResult.error?.toApiError(),
                        statisticsUpdateError = statisticsResult.error?.toApiError()
                    )
                )

                // A statistics error for a disallowed method is not reported to the user
                val error = courierResult.error ?: statisticsResult.error?.takeIf {
                    // A courier error always takes precedence over a statistics error. For
                    // example, if the courier succeeds and the statistics fail with
                    // API_METHOD_NOT_ALLOWED, error is null and no snackbar is shown, while any
                    // other statistics code is still reported.
                    it.toApiError().primaryCode != ApiErrorCode.API_METHOD_NOT_ALLOWED
                }
                error?.let {
                    // Network errors map to the generic network message; every other error,
                    // including server codes, gets the generic unknown message.
                    val errorMessageId = if (it.toApiError().isNetworkError)
                        R.string.generic_network_error
                    else
                        R.string.generic_unknown_error
                    // Silent updates still publish UpdateEnded with both errors but never show the
                    // snackbar.
                    if (cmd.silentUpdate.not())
                        publishEffect(
                            Effect.ShowErrorSnackbar(strings.getString(errorMessageId))
                        )
                }
            }
        )
    }
}
