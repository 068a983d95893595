/*
 * An immutable description of the courier info screen, covering the toolbar, personal info with
 * rating, quick links, today's statistics and an optional self-employed banner. Its nested types
 * hold strings that are ready to show rather than raw numbers, so the view only places text.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import androidx.annotation.DrawableRes
import com.zenberel.delivery.model.holiday.Holiday

/**
 * What the courier info screen shows, built from [CourierInfoModelState] by CourierInfoModelMapper.
 */
data class CourierInfoState(
    val currentHoliday: Holiday?,
    val toolbarState: ToolbarState,
    val updateInProgress: Boolean,
    /** The courier's reminder (HTML with links), or null. */
    val reminderHtml: String?,
    val personalInfo: CourierInfoPersonalInfo,
    val quickLinksInfo: List<QuickLinkInfo>,
    val statistics: StatisticsForToday,
    /** The notification settings button. */
    val secondaryButtonText: String,
    val selfEmployedBanner: SelfEmployedBannerInfo?,
    /** The invite-friend button; null while the promo program is not available. */
    val outlinedButtonText: String?,
) {
    /**
     * These flags set the toolbar's back button, its settings and notifications icons, and whether
     * any notification is unread.
     */
    data class ToolbarState(
        val backButton: Boolean,
        val title: String,
        val showSettings: Boolean,
        val showNotifications: Boolean,
        val hasUnreadNotifications: Boolean,
    )

    data class CourierInfoPersonalInfo(
        val isNewYear: Boolean,
        val avatar: String?,
        val name: String?,
        val rating: Rating,
    ) {
        /**
         * The rating arrives as a formatted string, and ratingPlace may be null.
         */
        data class Rating(val ratingValue: String, val ratingPlace: String?)
    }

    data class QuickLinkInfo(
        val link: CourierInfoModelState.QuickLink,
        val title: String,
        @DrawableRes val drawable: Int,
    )

    /**
     * Today's statistics are in exactly one of four states. Content may lack earnings but always
     * carries order statistics.
     */
    sealed interface StatisticsForToday {
        object Loading : StatisticsForToday
        object Placeholder : StatisticsForToday
        data class Failure(val message: String) : StatisticsForToday
        data class Content(val earnings: EarningsStatistics?, val ordersStatistics: OrdersStatistics) : StatisticsForToday
    }

    data class EarningsStatistics(
        val title: String,
        val moneyTitle: String,
        val money: String,
        val pointsTitle: String,
        val points: String,
    )

    /**
     * Title and value rows, already formatted as text.
     */
    data class OrdersStatistics(val items: List<Item>) {
        data class Item(val title: String, val value: String)
    }

    /**
     * Pairs the model banner with the title and message shown for it.
     */
    data class SelfEmployedBannerInfo(
        val model: CourierInfoModelState.SelfEmployedBanner,
        val title: String,
        val message: String,
    )
}
