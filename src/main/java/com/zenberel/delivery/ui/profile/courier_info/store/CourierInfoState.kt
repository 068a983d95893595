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
    val courierPhone: String?,
    val personalInfo: CourierInfoPersonalInfo,
    val quickLinksInfo: List<QuickLinkInfo>,
    val statistics: StatisticsForToday,
    val notificationSettingsTitle: String,
    val banner: SelfEmployedBannerInfo?,
    val inviteFriendButtonTitle: String?,
) {
    data class ToolbarState(
        val showBack: Boolean,
        val title: String,
        val isProfileSettingsAvailable: Boolean,
        val isNotificationsButtonAvailable: Boolean,
        val hasUnreadNotifications: Boolean,
    )

    data class CourierInfoPersonalInfo(
        val isNewYear: Boolean,
        val avatar: String?,
        val name: String?,
        val rating: Rating,
    ) {
        data class Rating(val ratingValue: String, val ratingPlace: String?)
    }

    data class QuickLinkInfo(
        val link: CourierInfoModelState.QuickLink,
        val title: String,
        @DrawableRes val drawable: Int,
    )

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

    data class OrdersStatistics(val lines: List<Line>) {
        data class Line(val title: String, val value: String)
    }

    data class SelfEmployedBannerInfo(
        val model: CourierInfoModelState.SelfEmployedBanner,
        val title: String,
        val message: String,
    )
}
