/*
 * Builds the screens reached from timeslot details: booking, repeat booking, full tariff details,
 * onboarding, and a web page with an error fallback. Each method wraps its argument in a new
 * screen, and only the web page starts a separate activity.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreen
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsViewModel
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsScreen
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragmentScreen
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.web_view.WebViewActivity
import onboarding.Onboarding

/**
 * Keeps no state, so one instance can serve any number of calls.
 */
class TimeSlotDetailsScreenFactory : TimeslotDetailsViewModel {
    override fun createBookingScreen(booking: TimeSlotBooking): TimeslotBookingScreen {
        return TimeslotBookingScreen(booking)
    }

    override fun createFullTariffDetailsScreen(details: FullTariffDetails): FullTariffDetailsScreen {
        return FullTariffDetailsScreen(details)
    }

    override fun createOnboardingScreen(onboarding: Onboarding): OnboardingFragmentFactory {
        return OnboardingFragmentFactory(onboarding)
    }

    override fun createRepeatBookingScreen(booking: TimeSlotBooking): TimeslotRepeatBookingFragmentScreen {
        return TimeslotRepeatBookingFragmentScreen(booking)
    }

    /**
     * url, title and errorMessage are captured by the creator and given to
     * WebViewActivity.newIntent only when a Context arrives; nothing is started here.
     */
    override fun createWebErrorScreen(url: String, title: String, errorMessage: String): ActivityScreen {
        return ActivityScreen(null, null, Creator<Context, Intent> { context ->
            WebViewActivity.newIntent(context, url, title, errorMessage)
        })
    }
}
