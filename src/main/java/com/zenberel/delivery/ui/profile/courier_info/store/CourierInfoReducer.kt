/*
 * Reduces courier profile screen messages into a new CourierInfoModelState and/or a set of
 * Actions, in the Reducer style: mutate returns only a state, perform returns a state paired with
 * actions, and withCommand pairs the state with one action built by a lambda. Three derived parts
 * of the state (money statistics flag, quick links and rating) are recomputed by private
 * copy-returning extensions whenever the courier or a config they read changes. Today's statistics
 * move through Idle, Loading, Loaded and Error, and several handlers keep a Loaded value from
 * being overwritten. The remaining handlers map a message straight to a navigation action.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.CourierRating
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.QuickLink
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.SelfEmployedBanner
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.SelfEmployedBanner.NoBanner
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.SelfEmployedBanner.RussianBanner
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.StatisticsState.Error
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.StatisticsState.Idle
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.StatisticsState.Loaded
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.StatisticsState.Loading
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Action
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Msg
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.ProfileCourierSelfEmployedButtonTap
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus

abstract class CourierInfoReducer : Reducer<CourierInfoModelState, Msg, Action> {

    /**
     * The JVM name keeps this member extension apart from the two-argument withCommand it forwards
     * to, because on the JVM the receiver becomes an extra first parameter.
     */
    @JvmName("withStateCommand")
    private fun CourierInfoModelState.withCommand(emitter: () -> Action) = withCommand(this, emitter)

    fun onAttached(msg: Msg.Attached, state: CourierInfoModelState) =
        perform {
            // Fills all three derived fields from the initial state before anything is shown, then
            // requests a data update with the true flag and a retry together.
            state.applyCourierFlag()
                .applyQuickLinks()
                .applyCourierRating() to setOf(
                Action.UpdateData(true),
                Action.Retry
            )
        }

    // An error replaces already loaded statistics only when the method is not allowed
    fun onUpdateEnded(msg: Msg.UpdateEnded, state: CourierInfoModelState) =
        mutate {
            // Traced cases: no error keeps the current value; Loaded with any other error code
            // keeps Loaded; Loaded with API_METHOD_NOT_ALLOWED becomes Error; Idle, Loading or
            // Error with any error becomes Error. updateInProgress is cleared in every case.
            val statisticsForToday = state.statisticsForToday
            state.copy(
                updateInProgress = false,
                statisticsForToday = if (msg.statisticsUpdateError != null
                    && (statisticsForToday !is Loaded
                            || msg.statisticsUpdateError.primaryCode == ApiErrorCode.API_METHOD_NOT_ALLOWED)
                ) {
                    Error(msg.statisticsUpdateError)
                } else {
                    statisticsForToday
                }
            )
        }

    fun onRefreshing(msg: Msg.Refreshing, state: CourierInfoModelState) =
        state.withCommand { Action.UpdateData(false) }

    fun onClosed(msg: Msg.Closed, state: CourierInfoModelState) =
        mutate {
            // Marks an update as running. Loading and Loaded survive, but a previous Error is
            // reset to Idle, so a stale failure is not shown while the new update runs.
            state.copy(
                updateInProgress = true,
                statisticsForToday = when (val statisticsForToday = state.statisticsForToday) {
                    Loading -> statisticsForToday
                    is Loaded -> statisticsForToday
                    Idle -> Idle
                    is Error -> Idle
                }
            )
        }

    fun onBannerDismissed(msg: Msg.BannerDismissed, state: CourierInfoModelState) =
        mutate {
            // Only Loaded statistics are kept; Loading and Error both fall back to Idle.
            if (state.statisticsForToday is Loaded) {
                state
            } else {
                state.copy(
                    statisticsForToday = Idle
                )
            }
        }

    fun onCancelled(msg: Msg.Cancelled, state: CourierInfoModelState) =
        state.withCommand { Action.OpenBanner }

    /**
     * Unlike the error path, fresh statistics replace whatever value was there, including a Loaded
     * one.
     */
    fun onStatisticsUpdated(msg: Msg.StatisticsUpdated, state: CourierInfoModelState) =
        mutate { state.copy(statisticsForToday = Loaded(msg.statistics)) }

    fun onCourierUpdated(msg: Msg.CourierUpdated, state: CourierInfoModelState) =
        perform {
            // The courier is swapped first so all three derived fields read the new courier. Only
            // Retry is emitted here, not UpdateData.
            state.copy(courier = msg.courier)
                .applyCourierFlag()
                .applyQuickLinks()
                .applyCourierRating() to setOf(Action.Retry)
        }

    fun onRefreshFailed(msg: Msg.RefreshFailed, state: CourierInfoModelState) =
        state.withCommand { Action.OpenHelp }

    fun onDetached(msg: Msg.Detached, state: CourierInfoModelState) =
        state.withCommand { Action.Back }

    fun onQuickLinksUpdated(msg: Msg.QuickLinksUpdated, state: CourierInfoModelState) =
        state.withCommand { Action.OpenSupport }

    fun onStarted(msg: Msg.Started, state: CourierInfoModelState) =
        state.withCommand { Action.Refresh }

    fun onLinkClicked(msg: Msg.LinkClicked, state: CourierInfoModelState) =
        state.withCommand { Action.OpenLink(msg.link) }

    fun onReset(msg: Msg.Reset, state: CourierInfoModelState) =
        state.withCommand { Action.OpenCourierStatistics }

    fun onUpdateStarted(msg: Msg.UpdateStarted, state: CourierInfoModelState) =
        state.withCommand { Action.OpenSettings }

    fun onQuickLinkClicked(msg: Msg.QuickLinkClicked, state: CourierInfoModelState) =
        state.withCommand {
            // Used as the lambda's result, this when must cover every QuickLink value, so a new
            // QuickLink entry needs its own branch here or the code will not compile.
            when (msg.link) {
                QuickLink.QUARANTINE_ID -> {
                    Action.OpenDocuments
                }

                QuickLink.PROMO -> {
                    Action.OpenSupport
                }

                QuickLink.SELFIE -> {
                    Action.OpenQuickLink
                }

                QuickLink.WALLET -> {
                    Action.OpenPayments
                }

                QuickLink.STATISTICS -> {
                    Action.OpenHelp
                }
            }
        }

    fun onServerConfigUpdated(msg: Msg.ServerConfigUpdated, state: CourierInfoModelState) =
        mutate {
            // Only quick links read the server config, so the rating and the statistics flag are
            // left as they are.
            state.copy(appServerConfig = msg.serverConfig)
                .applyQuickLinks()
        }

    fun onClientConfigUpdated(msg: Msg.ClientConfigUpdated, state: CourierInfoModelState) =
        mutate {
            // The rating is recomputed as well because its count depends on the client config's
            // isRatingCountHidden.
            state.copy(appClientConfig = msg.clientConfig)
                .applyQuickLinks()
                .applyCourierRating()
        }

    /**
     * rating is set by applyCourierRating, which runs in onAttached, so it is non-null after start;
     * a click before start would throw.
     */
    fun onLoaded(msg: Msg.Loaded, state: CourierInfoModelState) =
        state.withCommand { Action.ShowRatingRules(state.rating!!) }

    fun onUnreadNotificationCountUpdated(msg: Msg.UnreadNotificationCountUpdated, state: CourierInfoModelState) =
        mutate {
            // Any count above zero sets the flag; zero or a negative count clears it.
            state.copy(hasUnreadNotifications = msg.unreadNotificationsCount > 0)
        }

    fun onSelfEmployedClicked(msg: Msg.SelfEmployedClicked, state: CourierInfoModelState) =
        state.withCommand {
            // The analytics event is logged inside the emitter lambda, so it fires whenever that
            // lambda runs, before the branch picks an action.
            Analytics.logEvent(ProfileCourierSelfEmployedButtonTap)

            when (msg.banner) {
                is RussianBanner -> Action.OpenSelfEmployed
                is NoBanner -> Action.OpenAccount
            }
        }

    fun onSelfEmployedStatusUpdated(msg: Msg.SelfEmployedStatusUpdated, state: CourierInfoModelState) =
        mutate {
            val courier = state.courier
            // Branches are checked in order, so a banned courier gets no banner whatever the
            // country. isSelfEmployed() is compared with false, so a null result does not match;
            // for an RU courier it then fails the TR check and lands in else, giving null.
            val banner = when {
                courier.isBanned -> {
                    null
                }

                // Only a courier who is not self-employed yet gets the Russian banner.
                state.country == Country.RU
                        && courier.russianSelfEmployedStatus.isSelfEmployedStatusAvailable()
                        && courier.russianSelfEmployedStatus.isSelfEmployed() == false -> {
                    // A missing registration step yields no banner rather than an empty
                    // RussianBanner.
                    msg.russianSelfEmployedRegistrationStep?.let(SelfEmployedBanner::RussianBanner)
                }

                state.country == Country.TR
                        && msg.turkishSelfEmployedStatus == TurkishSelfEmployedStatus.AVAILABLE -> {
                    SelfEmployedBanner.NoBanner
                }

                else -> null
            }

            state.copy(
                selfEmployedBanner = banner
            )
        }

    private fun CourierInfoModelState.applyQuickLinks(): CourierInfoModelState {
        // A banned courier loses the settings, notifications and promo program entry points
        // regardless of config.
        val isDummy = courier.isBanned
        return copy(
            isProfileSettingsButtonAvailable = !isDummy,
            isNotificationsButtonAvailable = !isDummy,
            quickLinks = buildQuickLinks(courier, appClientConfig, appServerConfig),
            isPromoProgramAvailable = appServerConfig.isPromoCodeEnabled && !isDummy
        )
    }

    private fun CourierInfoModelState.applyCourierRating(): CourierInfoModelState {
        val isRestricted = courier.isPartner
        // Partners get neither a rating value nor a type. For example, a non-partner whose
        // calculatedRating is 4.8 gets (4.8, CALCULATED); with no calculated rating, the plain
        // rating is used with SIMPLE.
        val (ratingValue, ratingType) = if (!isRestricted) {
            if (courier.calculatedRating != null) {
                courier.calculatedRating!! to CourierRating.Type.CALCULATED
            } else {
                courier.rating to CourierRating.Type.SIMPLE
            }
        } else {
            null to null
        }
        // The count does not depend on the partner check, so a partner can still get a count with
        // a null rating value.
        val ratingCount = if (!appClientConfig.isRatingCountHidden) courier.courierEntity.taxiModeActivityRating else null
        return copy(rating = CourierRating(ratingValue, ratingType, ratingCount))
    }

    private fun CourierInfoModelState.applyCourierFlag(): CourierInfoModelState =
        copy(shouldHideMoneyStatistics = courier.courierEntity.isStatisticsHidden)

    private fun buildQuickLinks(
        courier: Courier,
        appClientConfig: LocalAppConfig,
        appServerConfig: AppServerConfig
    ): List<QuickLink> = buildList {
        // Links are added in a fixed display order: SELFIE, PROMO, QUARANTINE_ID, WALLET,
        // STATISTICS. For example, a banned courier who is not a partner gets only [WALLET,
        // STATISTICS].
        val isDummy = courier.isBanned
        // Selfie needs both the client config switch and the courier's own flag.
        if (appClientConfig.isSelfieEnabled && courier.courierEntity.isSelfieEnabled && !isDummy) {
            add(QuickLink.SELFIE)
        }
        if (appServerConfig.isPromoCodeEnabled && !isDummy) {
            add(QuickLink.PROMO)
        }
        // A null quarantine makes the safe call yield null, which isNullOrEmpty treats like an
        // empty list, so no link is added.
        if (!courier.quarantine?.documents.isNullOrEmpty() && !isDummy) {
            add(QuickLink.QUARANTINE_ID)
        }
        // WALLET ignores the banned check and depends only on the courier not being a partner.
        if (!courier.isPartner) {
            add(QuickLink.WALLET)
        }
        // STATISTICS is added unconditionally, so the list is never empty.
        add(QuickLink.STATISTICS)
    }
}
