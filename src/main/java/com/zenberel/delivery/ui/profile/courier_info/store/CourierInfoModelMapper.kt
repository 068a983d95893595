/*
 * Converts the store's model state into the view state the profile screen renders. The map method
 * fills each section through a private builder and takes every fixed text from the Strings
 * resources. Money goes through the currency formatter, points through the points formatter,
 * server templates through the template formatter, and simple ratings through a number format
 * built once in the constructor. The mapper keeps no state that changes between calls, so the same
 * model state always yields the same view state.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Component
import com.zenberel.delivery.model.holiday.Holiday
import formatting.toDisplayString

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import my.delivery.R

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.local.models.Photo
import points.PointsFormatProvider
import templates.ApiTemplateFormatter

class CourierInfoModelMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatProvider
) : Component<CourierInfoModelState, CourierInfoState> {

    /**
     * The format is built from the currency formatter's locale and separators, so a rating uses
     * the same decimal and grouping marks as money amounts.
     */
    private val decimalFormat: DecimalFormat = DecimalFormatSymbols(currencyFormat.locale).run {
        // The separators must be set before the symbols are passed to DecimalFormat, because
        // DecimalFormat copies the symbols it receives, and later edits would not reach it.
        decimalSeparator = currencyFormat.decimalSeparator
        groupingSeparator = currencyFormat.groupingSeparator

        // The fraction digit settings override the optional digit in the "#.#" pattern, so the
        // output always has exactly one decimal: 5 becomes "5.0".
        DecimalFormat("#.#", this).apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
            // FLOOR rounds down instead of to the nearest value, so 4.87 and 4.99 both show as
            // "4.9" with a dot separator, and neither becomes "5.0".
            roundingMode = RoundingMode.FLOOR
        }
    }

    /**
     * The notification settings text is always set. The invite text is null when the promo program
     * is unavailable, and the reminder is null when the courier has no reminder.
     */
    override fun map(state: CourierInfoModelState) = CourierInfoState(
        currentHoliday = state.currentHoliday,
        toolbarState = buildMainInfo(state),
        updateInProgress = state.updateInProgress,
        reminderHtml = state.courier.reminder?.text,
        personalInfo = buildHeader(state),
        quickLinksInfo = state.quickLinks.map { buildQuickLink(it) },
        statistics = buildStatisticsState(state),
        secondaryButtonText = strings.getString(R.string.notification_settings_title),
        selfEmployedBanner = buildBanner(state),
        outlinedButtonText = if (state.isPromoProgramAvailable) {
            strings.getString(R.string.invite_friend_button)
        } else null
    )

    /**
     * The toolbar flags are copied unchanged from the model, and only the title comes from
     * resources.
     */
    private fun buildMainInfo(state: CourierInfoModelState) =
        CourierInfoState.ToolbarState(
            backButton = state.shouldShowBackButton,
            title = strings.getString(R.string.profile_main_title),
            showSettings = state.isProfileSettingsButtonAvailable,
            showNotifications = state.isNotificationsButtonAvailable,
            hasUnreadNotifications = state.hasUnreadNotifications
        )

    private fun buildStatisticsState(state: CourierInfoModelState): CourierInfoState.StatisticsForToday {
        return when (val stats = state.statisticsForToday) {
            // The Idle model state maps to the Loading view state, while the Loading model state
            // maps to Placeholder.
            CourierInfoModelState.StatisticsState.Idle -> {
                CourierInfoState.StatisticsForToday.Loading
            }
            CourierInfoModelState.StatisticsState.Loading -> {
                CourierInfoState.StatisticsForToday.Placeholder
            }
            is CourierInfoModelState.StatisticsState.Loaded -> {
                // Earnings are null when money statistics must be hidden, but the order lines are
                // built in every Loaded case.
                CourierInfoState.StatisticsForToday.Content(
                    earnings = if (state.shouldHideMoneyStatistics) null else buildEarnings(stats),
                    ordersStatistics = buildStatisticsList(stats)
                )
            }
            is CourierInfoModelState.StatisticsState.Error -> {
                CourierInfoState.StatisticsForToday.Failure(
                    when (stats.error.primaryCode) {
                        // The method-not-allowed code is checked first, so it shows the "not
                        // available" text even if the error is also a network error. Otherwise a
                        // network error gets the network text, and any other error gets the
                        // unknown error text.
                        ApiErrorCode.API_METHOD_NOT_ALLOWED -> strings.getString(R.string.profile_statistics_not_available)
                        else -> when {
                            stats.error.isNetworkError -> strings.getString(R.string.generic_network_error)
                            else -> strings.getString(R.string.generic_unknown_error)
                        }
                    }
                )
            }
        }
    }

    /**
     * Each order line's title and description pass through the template formatter and are then
     * turned into plain strings. An empty order list gives an empty statistics list.
     */
    private fun buildStatisticsList(state: CourierInfoModelState.StatisticsState.Loaded): CourierInfoState.OrdersStatistics {
        val lines = state.statistics.orders.map {
            CourierInfoState.OrdersStatistics.Item(
                title = apiTemplateFormatter.format(it.title).toString(),
                value = apiTemplateFormatter.format(it.description).toString()
            )
        }
        return CourierInfoState.OrdersStatistics(lines)
    }

    /**
     * Only the section and label titles come from resources. The two values are formatted from the
     * loaded totals.
     */
    private fun buildEarnings(state: CourierInfoModelState.StatisticsState.Loaded): CourierInfoState.EarningsStatistics {
        return CourierInfoState.EarningsStatistics(
            title = strings.getString(R.string.profile_statistics_earnings_title),
            moneyTitle = strings.getString(R.string.profile_statistics_earnings_money),
            money = currencyFormat.format(state.statistics.totalEarnings),
            pointsTitle = strings.getString(R.string.profile_statistics_earnings_points),
            points = pointsFormatProvider.format(state.statistics.pointsEarnings)
        )
    }

    private fun buildQuickLink(quickLink: CourierInfoModelState.QuickLink): CourierInfoState.QuickLinkInfo {
        // This when returns a value, so every QuickLink value needs its own branch with a title
        // and an icon, and a new value must be added here.
        return when (quickLink) {
            CourierInfoModelState.QuickLink.QUARANTINE_ID -> CourierInfoState.QuickLinkInfo(
                link = quickLink,
                title = strings.getString(R.string.profile_sections_id),
                drawable = R.drawable.ic_quick_link_quarantine_id
            )
            CourierInfoModelState.QuickLink.PROMO -> CourierInfoState.QuickLinkInfo(
                link = quickLink,
                title = strings.getString(R.string.profile_sections_promo_and_bonuses),
                drawable = R.drawable.ic_quick_link_promo
            )
            CourierInfoModelState.QuickLink.SELFIE -> CourierInfoState.QuickLinkInfo(
                link = quickLink,
                title = strings.getString(R.string.profile_sections_appearance),
                drawable = R.drawable.ic_quick_link_selfie
            )
            CourierInfoModelState.QuickLink.WALLET -> CourierInfoState.QuickLinkInfo(
                link = quickLink,
                title = strings.getString(R.string.profile_sections_wallet),
                drawable = R.drawable.ic_quick_link_wallet
            )
            CourierInfoModelState.QuickLink.STATISTICS -> CourierInfoState.QuickLinkInfo(
                link = quickLink,
                title = strings.getString(R.string.profile_sections_statistics),
                drawable = R.drawable.ic_quick_link_statistics
            )
        }
    }

    /**
     * isNewYear is true only for the New Year holiday. The avatar is the courier's face photo.
     */
    private fun buildHeader(state: CourierInfoModelState): CourierInfoState.CourierInfoPersonalInfo {
        return CourierInfoState.CourierInfoPersonalInfo(
            isNewYear = state.currentHoliday == Holiday.NEW_YEAR,
            avatar = state.courier.getPhotoUrl(Photo.Type.FACE),
            name = state.courier.name,
            rating = state.rating?.let {
                // A SIMPLE rating of 4.87 becomes "4.8" through decimalFormat. A CALCULATED rating
                // goes through toDisplayString with the XP suffix appended. A null rating or any
                // other type gives an empty string.
                val ratingStr = when {
                    it.rating != null && it.ratingType == CourierInfoModelState.CourierRating.Type.SIMPLE ->
                        decimalFormat.format(BigDecimal.valueOf(it.rating!!))
                    it.rating != null && it.ratingType == CourierInfoModelState.CourierRating.Type.CALCULATED ->
                        it.rating!!.toDisplayString().plus(strings.getString(R.string.profile_rating_xp))
                    else -> ""
                }
                // The place is the activity rating as text, or null when there is none. When the
                // whole rating is null, the fallback below gives an empty value and no place.
                CourierInfoState.CourierInfoPersonalInfo.Rating(
                    ratingValue = ratingStr,
                    ratingPlace = it.activityRating?.toString()
                )
            } ?: CourierInfoState.CourierInfoPersonalInfo.Rating(
                ratingValue = "",
                ratingPlace = null
            )
        )
    }

    /**
     * A RussianBanner takes its title and message from its current step's resources. NoBanner
     * still produces banner info, using the turkey banner strings. Only a null banner gives null.
     */
    private fun buildBanner(state: CourierInfoModelState): CourierInfoState.SelfEmployedBannerInfo? {
        return when (val banner = state.selfEmployedBanner) {
            is CourierInfoModelState.SelfEmployedBanner.RussianBanner ->
                CourierInfoState.SelfEmployedBannerInfo(
                    model = banner,
                    title = strings.getString(banner.currentStep.invitationTitle),
                    message = strings.getString(banner.currentStep.invitationMessage)
                )
            is CourierInfoModelState.SelfEmployedBanner.NoBanner ->
                CourierInfoState.SelfEmployedBannerInfo(
                    model = banner,
                    title = strings.getString(R.string.self_employed_turkey_profile_banner_title),
                    message = strings.getString(R.string.self_employed_turkey_profile_banner_message)
                )
            null -> null
        }
    }
}
