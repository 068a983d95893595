/*
 * Resolves the timeslots calendar's navigation requests to screens. The profile settings provider
 * is used only by the contracts route. Activity routes use ActivityScreen lambdas, so each intent
 * is made from the launching context when the router opens it.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreen
import com.zenberel.delivery.ui.profile.self_employed.TaxPlateSettingsScreen
import com.zenberel.delivery.ui.timeslots.calendar.ScreenFactory as TimeslotsCalendarScreenFactory
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import org.joda.time.LocalDate
import support.SupportScreen
import ru.mibetec.model.analytics.events.TopUpEvents

class TimeslotsCalendarNavigationFactory(
    private val profileSettingsProvider: ProfileSettingsProvider
) : TimeslotsCalendarScreenFactory {
    override fun openTimeslotsHelp(): SupportScreen = SupportScreen()

    /**
     * The orders route opens the self-employed screen.
     */
    override fun openOrders() = SelfEmployedScreen()

    override fun openDayDetails(date: LocalDate): TimeslotsListScreen = TimeslotsListScreen(date)

    /**
     * The main route opens the top-up balance activity with TIME_SLOTS as its TopUpEvents source.
     */
    override fun openMain() = ActivityScreen { context ->
        TopUpBalanceActivity.createIntent(
            context,
            TopUpEvents.Source.TIME_SLOTS
        )
    }

    override fun openContracts() = TaxPlateSettingsScreen(profileSettingsProvider)

    /**
     * The URL, title and error message go to WebViewActivity unchanged.
     */
    override fun openWebPage(
        url: String,
        title: String,
        errorMessage: String
    ) = ActivityScreen { context ->
        WebViewActivity.newIntent(context, url, title, errorMessage)
    }
}
