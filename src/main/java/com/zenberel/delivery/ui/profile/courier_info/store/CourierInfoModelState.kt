/*
 * Holds the state of the courier profile info screen as one data class whose properties are all
 * vals. It covers the courier, the client and server app configs, country, holiday, notification
 * and button flags, today's statistics, rating, quick links and the self-employed banner. Nested
 * sealed interfaces and enums list the cases that some of these parts can take.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import api.error.ApiError
import com.zenberel.delivery.model.holiday.Holiday
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.statistics.local.PeriodStatistics

data class CourierInfoModelState(
    val shouldShowBackButton: Boolean,
    val updateInProgress: Boolean,
    val courier: Courier,
    val appClientConfig: LocalAppConfig,
    val appServerConfig: AppServerConfig,
    val statisticsForToday: StatisticsState,
    val shouldHideMoneyStatistics: Boolean,
    val country: Country,
    val currentHoliday: Holiday?,
    val isProfileSettingsButtonAvailable: Boolean,
    val isNotificationsButtonAvailable: Boolean,
    val hasUnreadNotifications: Boolean,
    val rating: CourierRating?,
    val quickLinks: List<QuickLink>,
    val selfEmployedBanner: SelfEmployedBanner?,
    val isPromoProgramAvailable: Boolean
) {
    /**
     * Today's statistics take one of four cases: only Loaded carries data and only Error carries
     * the ApiError, so a when over this type is exhaustive only if it covers all four.
     */
    sealed interface StatisticsState {
        object Idle : StatisticsState

        object Loading : StatisticsState

        data class Loaded(
            val statistics: PeriodStatistics
        ) : StatisticsState

        data class Error(
            val error: ApiError
        ) : StatisticsState
    }

    /**
     * Every field is nullable, so the rating, its type and the activity rating can each be missing
     * on their own.
     */
    data class CourierRating(
        val rating: Double?,
        val ratingType: Type?,
        val activityRating: Int?
    ) {
        enum class Type {
            SIMPLE,
            CALCULATED
        }
    }

    /**
     * A null selfEmployedBanner and NoBanner are different values; only RussianBanner carries a
     * registration step.
     */
    sealed interface SelfEmployedBanner {
        object NoBanner : SelfEmployedBanner

        data class RussianBanner(
            val currentStep: SelfEmployedRegistrationStep
        ) : SelfEmployedBanner
    }

    enum class QuickLink {
        QUARANTINE_ID,
        PROMO,
        SELFIE,
        WALLET,
        STATISTICS
    }
}
